/*
 * One click listener class serves three buttons on the subscription activity, and the type fixed
 * at construction picks the branch. Type 0 shows an info dialog whose dismiss and cancel listeners
 * restore immersive mode. Type 1 checks connectivity before asking the ViewModel to restore
 * purchases. Any other type opens a web page and shows a toast when no browser can handle it.
 */
package app.subscription;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import discovery.SubscriptionInfoDialog;

import app.connection.ContextUtils;

import zenrevo.screencast.screen.mirroring.tvscreencast.R;
import kotlin.jvm.internal.Intrinsics;
import zenrevo.screencast.screen.mirroring.tvscreencast.subscription.SubscriptionActivity;

/**
 * Type 0 opens SubscriptionInfoDialog, type 1 restores purchases through connectBilling, and any other
 * type opens the privacy policy page in a browser.
 */
public final class SubscriptionClickListener implements View.OnClickListener {
    public final int type;
    public final SubscriptionActivity activity;

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                SubscriptionActivity subscriptionActivity = this.activity;
                Intrinsics.checkNotNullParameter(subscriptionActivity, "this$0");
                // While the activity is finishing or destroyed, no dialog is shown and the click
                // does nothing.
                if (!subscriptionActivity.isFinishing() && !subscriptionActivity.isDestroyed()) {
                    Dialog dialog = new SubscriptionInfoDialog(subscriptionActivity);
                    dialog.setOnDismissListener(new SubscriptionDismissListener(subscriptionActivity));
                    // Android dialogs also dismiss after a cancel, so a cancel runs both listeners
                    // and sets immersive mode twice.
                    dialog.setOnCancelListener(new SubscriptionCancelListener(subscriptionActivity));
                    dialog.show();
                    return;
                }
                return;
            case 1:
                SubscriptionActivity subscriptionActivity2 = this.activity;
                Intrinsics.checkNotNullParameter(subscriptionActivity2, "this$0");
                // When offline, a toast is shown instead and no billing query is made.
                if (ContextUtils.isOnline(subscriptionActivity2)) {
                    // RestoreResultHandler receives the Boolean result that connectBilling passes
                    // to its callback.
                    subscriptionActivity2.getViewModel().connectBilling(new RestoreResultHandler(subscriptionActivity2));
                    return;
                }
                String message = subscriptionActivity2.getString(R.string.internet_not_connected);
                Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.internet_not_connected)");
                ContextUtils.showToast(subscriptionActivity2, message);
                return;
            default:
                Activity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                try {
                    Intent intent = new Intent();
                    // ACTION_VIEW with the BROWSABLE category limits the handlers to activities
                    // that can open web links.
                    intent.setAction("android.intent.action.VIEW");
                    intent.addCategory("android.intent.category.BROWSABLE");
                    intent.setData(Uri.parse("https://app.example/PrivacyPolicy.html"));
                    activity.startActivity(intent);
                    return;
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                    if (!activity.isFinishing()) {
                        Toast.makeText(activity, activity.getString(R.string.error_no_browser), Toast.LENGTH_LONG)
                                .show();
                        return;
                    }
                    return;
                }
        }
    }

    public SubscriptionClickListener(SubscriptionActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }
}
