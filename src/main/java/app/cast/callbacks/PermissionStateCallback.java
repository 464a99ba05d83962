/*
 * Handles a Boolean result for SettingsActivity by checking subscription state and posting
 * RestorePurchaseNotifier on the UI thread, with mode 0 when subscribed and mode 1 otherwise.
 */
package app.cast.callbacks;

import app.support.SubscriptionUtil;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import zenrevo.screencast.screen.mirroring.tvscreencast.ui.activities.SettingsActivity;

public final class PermissionStateCallback extends Lambda<Unit> implements Function1<Boolean, Unit> {
    public final SettingsActivity activity;

    public PermissionStateCallback(SettingsActivity settingsActivity) {
        super(1);
        this.activity = settingsActivity;
    }

    @Override
    public Unit invoke(Boolean bool) {
        // The branch below depends only on SubscriptionUtil, not on the received value; unboxing
        // still throws on null.
        bool.booleanValue();
        if (SubscriptionUtil.isSubscribed(this.activity)) {
            this.activity.runOnUiThread(new RestorePurchaseNotifier(this.activity, 0));
        } else {
            this.activity.runOnUiThread(new RestorePurchaseNotifier(this.activity, 1));
        }
        return Unit.INSTANCE;
    }
}
