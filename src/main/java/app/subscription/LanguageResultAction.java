/*
 * Ends the subscription screen as a Kotlin Function0: invoke() checks the "splashLang" flag in
 * AppPreferences and either opens MainActivity or returns a result before finishing. Kind 2 of
 * SubscriptionRunnable builds one and either calls it directly or passes it to AdShowCallback to
 * run after an interstitial.
 */
package app.subscription;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import app.connection.AppPreferences;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

import zenrevo.screencast.screen.mirroring.tvscreencast.subscription.SubscriptionActivity;
import zenrevo.screencast.screen.mirroring.tvscreencast.ui.activities.MainActivity;

import kotlin.Unit;

public final class LanguageResultAction extends Lambda implements Function0 {
    public final SubscriptionActivity activity;

    public LanguageResultAction(SubscriptionActivity subscriptionActivity) {
        // Arity 0 tells the Kotlin Lambda base that this function takes no arguments.
        super(0);
        this.activity = subscriptionActivity;
    }

    @Override
    public Object invoke() {
        // With "splashLang" set, MainActivity starts with FLAG_ACTIVITY_CLEAR_TOP.
        // Otherwise RESULT_OK goes back to the caller. The activity finishes in both cases.
        if (AppPreferences.getInstance(this.activity).prefs.getBoolean("splashLang", false)) {
            SubscriptionActivity subscriptionActivity = this.activity;
            subscriptionActivity.startActivity(new Intent(subscriptionActivity, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        } else {
            Log.d("LangScreen", "setResult");
            this.activity.setResult(Activity.RESULT_OK);
        }
        this.activity.finish();
        // Function0.invoke returns Object, so Unit.INSTANCE is returned as Kotlin's no-value
        // result.
        return Unit.INSTANCE;
    }
}
