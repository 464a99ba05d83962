/*
 * Runnable that shows a restore-purchase result toast in a SettingsActivity. Action 0 reports a
 * restored subscription, and any other action reports that no purchase was found. The activity is
 * null-checked before the toast, so a null activity throws instead.
 */
package app.cast.callbacks;

import app.connection.ContextUtils;
import kotlin.jvm.internal.Intrinsics;

import zenrevo.screencast.screen.mirroring.tvscreencast.R;
import zenrevo.screencast.screen.mirroring.tvscreencast.ui.activities.SettingsActivity;

public final class RestorePurchaseNotifier implements Runnable {

    public final SettingsActivity activity;
    /**
     * Chooses the message: 0 means the subscription was restored, anything else means no purchase
     * was found.
     */
    public final int action;

    public RestorePurchaseNotifier(SettingsActivity activity, int action) {
        super();
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0: {
                SettingsActivity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                ContextUtils.showToast(activity, R.string.subscription_restored_successfully);
                return;
            }
            default: {
                SettingsActivity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                ContextUtils.showToast(activity, R.string.no_purchases_item_found);
                return;
            }
        }
    }
}
