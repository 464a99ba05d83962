/*
 * Wraps another loaded-listener: each native ad is logged under the sheet's logTag, then passed
 * unchanged to the wrapped listener.
 */
package app.ads;

import android.util.Log;

import com.google.android.gms.ads.nativead.NativeAd;

import app.evdanex.ExitBottomSheet;

/** Hands the exit sheet's loaded native ad on to the sheet's result callback. */
public final class NativeAdListener implements NativeAd.OnNativeAdLoadedListener {
    public final ExitBottomSheet sheet;
    public final NativeAd.OnNativeAdLoadedListener listener;

    public NativeAdListener(ExitBottomSheet sheet, NativeAd.OnNativeAdLoadedListener listener) {
        this.sheet = sheet;
        this.listener = listener;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        // The sheet is used here only for its log tag.
        Log.d(sheet.logTag, "newNativeAd loaded");
        listener.onNativeAdLoaded(nativeAd);
    }
}
