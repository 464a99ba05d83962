/*
 * Finishes the consent step started by SplashClickListener. It logs the result, clears
 * consentInProgress and swaps the start button, description and spinner for the animation and
 * intro texts. It then schedules SplashDelayedTask: a true result loads an ad and moves on after
 * 10 s (mode 5), and false moves on after 3 s (mode 6), both ending in goToNextScreen.
 */
package app.cast.callbacks;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import app.connection.ContextUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import zenrevo.screencast.screen.mirroring.tvscreencast.R;
import zenrevo.screencast.screen.mirroring.tvscreencast.ui.activities.SplashActivity;

public final class SplashConsentUiCallback extends Lambda<Unit> implements Function1<Boolean, Unit> {
    public final SplashActivity activity;

    public SplashConsentUiCallback(SplashActivity splashActivity) {
        super(1);
        this.activity = splashActivity;
    }

    @Override
    public Unit invoke(Boolean bool) {
        boolean loadAds = bool.booleanValue();
        StringBuilder message = new StringBuilder("isloadAds  ");
        message.append(loadAds);
        message.append(" ");
        Log.d("showuserAdConsent", message.toString());
        // Ends the in-progress state SplashClickListener set before requesting consent.
        this.activity.consentInProgress = false;
        ((TextView) this.activity.findCachedViewById(R.id.startedButton)).setVisibility(View.GONE);
        ((TextView) this.activity.findCachedViewById(R.id.tv_continue_des)).setVisibility(View.GONE);
        ((ProgressBar) this.activity.findCachedViewById(R.id.consent_progress)).setVisibility(View.GONE);
        // The animation was made invisible when consent began; it is shown again here.
        LottieAnimationView animationView = this.activity.animationView;
        if (animationView != null) {
            ContextUtils.show(animationView);
        }
        ((TextView) this.activity.findCachedViewById(R.id.badol)).setVisibility(View.VISIBLE);
        ((TextView) this.activity.findCachedViewById(R.id.description)).setVisibility(View.VISIBLE);
        if (loadAds) {
            this.activity.getAdManager().loadAd();
            // Mode 5 calls goToNextScreen after 10000 ms, the ad load having started just before.
            new Handler(Looper.getMainLooper()).postDelayed(new SplashDelayedTask(this.activity, 5), 10000);
        } else {
            // Mode 6 has no case of its own and reaches goToNextScreen through the default branch.
            new Handler(Looper.getMainLooper()).postDelayed(new SplashDelayedTask(this.activity, 6), 3000);
        }
        return Unit.INSTANCE;
    }
}
