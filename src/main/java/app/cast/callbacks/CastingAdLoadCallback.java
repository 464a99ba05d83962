/*
 * Handles the interstitial load for CastingAct: a failure leaves interstitialAd null, and a
 * success stores the ad and attaches CastingAdCallback, so dismissing the ad later finishes the
 * activity.
 */
package app.cast.callbacks;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import zenrevo.screencast.screen.mirroring.tvscreencast.ui.activities.CastingAct;

public final class CastingAdLoadCallback extends InterstitialAdLoadCallback {
    public final CastingAct activity;

    public CastingAdLoadCallback(CastingAct castingAct) {
        super();
        this.activity = castingAct;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        this.activity.interstitialAd = null;
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        CastingAct castingAct = this.activity;
        castingAct.interstitialAd = interstitialAd;
        // Attaching the callback at load time means every stored ad already carries it when shown.
        interstitialAd.setFullScreenContentCallback(new CastingAdCallback(castingAct));
    }
}
