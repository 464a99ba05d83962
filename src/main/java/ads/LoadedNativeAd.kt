package ads

import com.google.android.gms.ads.nativead.NativeAd

/** The native ads a screen has loaded, one per slot. */
class LoadedNativeAd {
    var sliderAd: NativeAd? = null
    var photoTabAd: NativeAd? = null

    fun interface OnLoadedListener {
        fun onLoaded(ad: LoadedNativeAd)
    }
}
