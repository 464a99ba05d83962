/*
 * Full-screen callback for CastingAct's interstitial ad: closing the ad finishes the activity, and
 * showing it clears the stored ad reference.
 */
package app.cast.callbacks;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import zenrevo.screencast.screen.mirroring.tvscreencast.ui.activities.CastingAct;

public final class CastingAdCallback extends FullScreenContentCallback {
    public final CastingAct activity;

    public CastingAdCallback(CastingAct castingAct) {
        super();
        this.activity = castingAct;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        this.activity.finish();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // An interstitial can be shown only once, so clearing the field keeps the activity from
        // presenting the same ad again.
        this.activity.interstitialAd = null;
    }
}
