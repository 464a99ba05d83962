package ads;

import android.app.Activity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import kotlin.jvm.functions.Function0;

/**
 * Follows a shown interstitial: once it shows, the manager's fallback is cancelled and the ad is
 * used up; closing it runs onDismiss, failing to show runs onFail, and either loads the next ad.
 */
public final class AdShowCallback extends FullScreenContentCallback {
    public final InterstitialAdManager manager;
    public final Activity activity;
    public final Function0 onDismiss;
    public final Function0 onFail;
    public final Function0 onShow;

    public AdShowCallback(InterstitialAdManager manager, Activity activity, Function0 onDismiss, Function0 onFail, Function0 onShow) {
        this.manager = manager;
        this.activity = activity;
        this.onDismiss = onDismiss;
        this.onFail = onFail;
        this.onShow = onShow;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        manager.handler.removeCallbacks(manager.safeRunnable);
        manager.safeListener = null;
        manager.interstitialAd = null;
        manager.isAdLoaded = false;
        if (onShow != null) {
            onShow.invoke();
        }
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        onDismiss.invoke();
        manager.load(activity);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        manager.handler.removeCallbacks(manager.safeRunnable);
        manager.interstitialAd = null;
        manager.isAdLoaded = false;
        onFail.invoke();
        manager.load(activity);
    }
}
