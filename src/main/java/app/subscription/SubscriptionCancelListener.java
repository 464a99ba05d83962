/*
 * Puts the subscription activity back into immersive mode when a dialog using this listener is
 * cancelled.
 */
package app.subscription;

import android.content.DialogInterface;

import app.connection.AppUtils;

import kotlin.jvm.internal.Intrinsics;
import zenrevo.screencast.screen.mirroring.tvscreencast.subscription.SubscriptionActivity;

public final class SubscriptionCancelListener implements DialogInterface.OnCancelListener {
    public final SubscriptionActivity activity;

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        SubscriptionActivity subscriptionActivity = this.activity;
        // Throws if the listener was built with a null activity.
        Intrinsics.checkNotNullParameter(subscriptionActivity, "this$0");
        AppUtils.setImmersiveMode(subscriptionActivity);
    }

    public SubscriptionCancelListener(SubscriptionActivity activity) {
        this.activity = activity;
    }
}
