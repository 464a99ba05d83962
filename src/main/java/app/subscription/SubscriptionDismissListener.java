/*
 * Puts the subscription activity back into immersive mode whenever a dialog using this listener is
 * dismissed.
 */
package app.subscription;

import android.content.DialogInterface;

import app.connection.AppUtils;

import kotlin.jvm.internal.Intrinsics;
import zenrevo.screencast.screen.mirroring.tvscreencast.subscription.SubscriptionActivity;

public final class SubscriptionDismissListener implements DialogInterface.OnDismissListener {
    public final SubscriptionActivity activity;

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        SubscriptionActivity subscriptionActivity = this.activity;
        // Throws if the listener was built with a null activity.
        Intrinsics.checkNotNullParameter(subscriptionActivity, "this$0");
        AppUtils.setImmersiveMode(subscriptionActivity);
    }

    public SubscriptionDismissListener(SubscriptionActivity activity) {
        this.activity = activity;
    }
}
