/*
 * Handles the ad-consent result for SplashActivity. It clears consentInProgress and saves
 * startWorking, then schedules goToNextScreen through SplashDelayedTask: after 10 s with an ad
 * load started when ads may load, or after 3 s otherwise.
 */
package app.cast.callbacks;

import android.os.Handler;
import android.os.Looper;

import app.connection.AppPreferences;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import zenrevo.screencast.screen.mirroring.tvscreencast.ui.activities.SplashActivity;

public final class SplashConsentCallback extends Lambda<Unit> implements Function1<Boolean, Unit> {
    public final SplashActivity activity;

    public SplashConsentCallback(SplashActivity splashActivity) {
        super(1);
        this.activity = splashActivity;
    }

    @Override
    public Unit invoke(Boolean bool) {
        boolean booleanValue = bool.booleanValue();
        this.activity.consentInProgress = false;
        AppPreferences.getInstance(this.activity).saveBoolean("startWorking", true);
        if (booleanValue) {
            // The ad load starts first, so the 10000 ms wait runs alongside it before mode 3 moves
            // on.
            this.activity.getAdManager().loadAd();
            new Handler(Looper.getMainLooper()).postDelayed(new SplashDelayedTask(this.activity, 3), 10000);
        } else {
            new Handler(Looper.getMainLooper()).postDelayed(new SplashDelayedTask(this.activity, 4), 3000);
        }
        return Unit.INSTANCE;
    }
}
