/*
 * Click handler for SplashActivity with two behaviors chosen by mode. Mode 0 records the start
 * flags. If the device is online and unsubscribed, it then starts the ad-consent flow behind a
 * spinner; otherwise it reveals the intro views at once and starts the app three seconds later.
 * Any other mode opens the privacy policy page in a browser once the consent spinner is gone.
 * SplashConsentUiCallback and SplashDelayedTask carry these flows on.
 */
package app.cast.callbacks;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import app.support.SubscriptionUtil;
import com.airbnb.lottie.LottieAnimationView;
import app.connection.AppPreferences;
import app.connection.ContextUtils;

import zenrevo.screencast.screen.mirroring.tvscreencast.R;
import zenrevo.screencast.screen.mirroring.tvscreencast.ui.activities.SplashActivity;

public final class SplashClickListener implements View.OnClickListener {
    /**
     * 0 selects the start-button behavior; every other value selects the policy link.
     */
    public final int mode;
    public final SplashActivity activity;

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        switch (mode) {
            case 0: {
                SplashActivity splashActivity = this.activity;
                // Both flags are saved before the online check, so they are set on every path
                // through this branch.
                AppPreferences.getInstance(splashActivity).saveBoolean("letsStart", true);
                AppPreferences.getInstance(splashActivity).saveBoolean("startWorking", true);
                // Online and not subscribed: the button label is cleared and the spinner shown
                // while consent loads.
                if (ContextUtils.isOnline(splashActivity) && !SubscriptionUtil.isSubscribed(splashActivity)) {
                    ((TextView) splashActivity.findCachedViewById(R.id.startedButton)).setText("");
                    ((ProgressBar) splashActivity.findCachedViewById(R.id.consent_progress)).setVisibility(View.VISIBLE);
                    LottieAnimationView animationView = splashActivity.animationView;
                    if (animationView != null) {
                        // Invisible, so the animation keeps its space in the layout.
                        animationView.setVisibility(View.INVISIBLE);
                    }
                    // Stays true until SplashConsentUiCallback clears it on receiving the consent
                    // result.
                    splashActivity.consentInProgress = true;
                    // The callback hides the button and spinner and schedules the next screen once
                    // consent answers.
                    ContextUtils.loadAdConsent(splashActivity, new SplashConsentUiCallback(splashActivity));
                    return;
                }

                ((TextView) splashActivity.findCachedViewById(R.id.startedButton)).setVisibility(View.GONE);
                ((TextView) splashActivity.findCachedViewById(R.id.tv_continue_des)).setVisibility(View.GONE);
                ((ProgressBar) splashActivity.findCachedViewById(R.id.consent_progress)).setVisibility(View.GONE);
                // Offline or subscribed: no consent is requested, and the same views the consent
                // callback would reveal are shown here directly.
                LottieAnimationView animationView = splashActivity.animationView;
                if (animationView != null) {
                    ContextUtils.show(animationView);
                }
                ((TextView) splashActivity.findCachedViewById(R.id.badol)).setVisibility(View.VISIBLE);
                ((TextView) splashActivity.findCachedViewById(R.id.description)).setVisibility(View.VISIBLE);
                // Mode 2 of SplashDelayedTask calls startApp after 3000 ms on the main thread.
                new Handler(Looper.getMainLooper()).postDelayed(new SplashDelayedTask(splashActivity, 2), 3000);
                return;
            }
            default: {
                SplashActivity splashActivity = this.activity;
                try {
                    // The policy only opens once the consent progress is gone
                    ProgressBar progressBar = (ProgressBar) splashActivity.findCachedViewById(R.id.consent_progress);
                    // While the consent progress is visible, clicks do nothing.
                    if (progressBar.getVisibility() == View.GONE) {
                        // A VIEW intent with the BROWSABLE category, so only apps that can open
                        // web links handle the page address.
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        intent.addCategory("android.intent.category.BROWSABLE");
                        intent.setData(Uri.parse("https://mirrorapp.example/PrivacyPolicy.html"));
                        splashActivity.startActivity(intent);
                        return;
                    }
                    return;
                } catch (ActivityNotFoundException e) {
                    // Thrown by startActivity when no app can handle the intent.
                    e.printStackTrace();
                    // The toast is skipped while the activity is finishing.
                    if (!splashActivity.isFinishing()) {
                        Toast.makeText(splashActivity, splashActivity.getString(R.string.error_no_browser), Toast.LENGTH_LONG).show();
                        return;
                    }
                    return;
                }
            }
        }
    }

    public SplashClickListener(SplashActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }
}
