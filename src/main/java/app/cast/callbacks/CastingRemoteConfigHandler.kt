/*
 * Acts on two remote config flags in turn. The first loads a native ad into the in-tab container.
 * The second loads a back-press interstitial, whose result goes to CastingAdLoadCallback. Before
 * the native load, the inflated view is written into the activity's shared nativeAdView field and
 * then handed to the loader.
 */
package app.cast.callbacks

import android.view.LayoutInflater
import android.widget.FrameLayout
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAdView
import app.ads.AdPlacement
import app.connection.AppPreferences
import app.connection.ContextUtils
import org.json.JSONObject
import zenrevo.screencast.screen.mirroring.tvscreencast.R
import zenrevo.screencast.screen.mirroring.tvscreencast.ui.activities.CastingAct

class CastingRemoteConfigHandler(private val activity: CastingAct) : Function1<JSONObject?, Unit> {

    override fun invoke(json: JSONObject?) {
        // getBoolean throws if the key is absent, so a config without phototab_native never
        // reaches the interstitial check below.
        if (json != null && json.getBoolean("phototab_native")) {
            // Loads only while online and while the registry has no photo tab ad, so repeated
            // configs do not load it again.
            if (ContextUtils.isOnline(activity) && CastingAct.adRegistry(activity).photoTabAd == null) {
                val adView = LayoutInflater.from(activity)
                    .inflate(R.layout.slider_ad_unified, null) as NativeAdView
                activity.nativeAdView = adView

                activity.nativeAdLoader?.load(
                    activity,
                    activity.nativeAdView!!,
                    activity.findViewById<FrameLayout>(R.id.ad_container_in_tab),
                    CastingAct.adRegistry(activity),
                    "YOUR_PHOTOS_TAB_NATIVE_AD_UNIT_ID",
                    AdPlacement.PHOTOSTABNATIVE
                )
            }
        }

        if (json != null && json.getBoolean("backpress_int")) {
            val prefs = AppPreferences.getInstance(activity)
            // Consent defaults to false, so without a stored userAdConsent value no interstitial
            // is requested.
            if (prefs.prefs.getBoolean("userAdConsent", false)) {
                val request = AdRequest.Builder().build()
                InterstitialAd.load(
                    activity,
                    "YOUR_BACK_PRESS_INTERSTITIAL_AD_UNIT_ID",
                    request,
                    CastingAdLoadCallback(activity)
                )
            }
        }
    }
}
