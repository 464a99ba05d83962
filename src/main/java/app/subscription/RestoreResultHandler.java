/*
 * Handles the outcome of a purchase restore as a one-argument Kotlin function. It checks with
 * SubscriptionUtil whether the user is now subscribed, then posts a SubscriptionRunnable to the UI
 * thread that shows the matching toast.
 */
package app.subscription;

import app.support.SubscriptionUtil;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

import zenrevo.screencast.screen.mirroring.tvscreencast.subscription.SubscriptionActivity;

import kotlin.Unit;

public final class RestoreResultHandler extends Lambda implements Function1 {
    public final SubscriptionActivity activity;

    public RestoreResultHandler(SubscriptionActivity subscriptionActivity) {
        super(1);
        this.activity = subscriptionActivity;
    }

    @Override
    public Object invoke(Object obj) {
        ((Boolean) obj).booleanValue();
        // The Boolean argument is unboxed but unused, so a null argument throws
        // NullPointerException; the decision rests on the stored subscription state.
        if (SubscriptionUtil.isSubscribed(this.activity)) {
            SubscriptionActivity subscriptionActivity = this.activity;
            subscriptionActivity.runOnUiThread(new SubscriptionRunnable(subscriptionActivity, 3));
            // Only on success does the activity go back; otherwise the user stays on the screen
            // and sees the kind 4 toast.
            this.activity.onBackPressed();
        } else {
            SubscriptionActivity subscriptionActivity = this.activity;
            subscriptionActivity.runOnUiThread(new SubscriptionRunnable(subscriptionActivity, 4));
        }
        return Unit.INSTANCE;
    }
}
