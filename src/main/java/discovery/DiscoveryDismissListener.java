/*
 * Handles the main discovery dialog closing by putting it back in its searching state for the next
 * showing. It drops everything queued on the owner's handler and cancels the running discovery. It
 * also closes the help dialog if that is open. The owner, the dialog and the activity are fixed at
 * construction and checked for null when the dismissal fires.
 */
package discovery;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.devices.DevicePickerListener;

import zenrevo.screencast.screen.mirroring.tvscreencast.R;

import kotlin.jvm.internal.Intrinsics;

public final class DiscoveryDismissListener implements DialogInterface.OnDismissListener {
        public final DeviceDiscoveryDialog controller;
        public final Dialog dialog;
        public final Activity activity;

        @Override
        public final void onDismiss(DialogInterface dialogInterface) {
            DeviceDiscoveryDialog controller = this.controller;
            Dialog dialog = this.dialog;
            Activity activity = this.activity;
            Intrinsics.checkNotNullParameter(controller, "this$0");
            Intrinsics.checkNotNullParameter(dialog, "$this_apply");
            Intrinsics.checkNotNullParameter(activity, "$context");
            Handler handler = controller.handler;
            // The owner's handler must be set before any dismissal. Otherwise an
            // UninitializedPropertyAccessException is thrown, and the following throw is never
            // reached.
            if (handler == null) {
                Intrinsics.throwUninitializedPropertyAccessException("handler");
                throw null;
            }
            // A null token removes every pending callback and message on that handler, so nothing
            // queued earlier runs against the closed dialog.
            handler.removeCallbacksAndMessages(null);
            ((TextView) dialog.findViewById(R.id.textView5)).setText(activity.getString(R.string.searching_for_devices));
            // Resetting the label and spinner here means a reopened dialog shows the searching
            // state instead of stale results.
            ProgressBar progressBar = (ProgressBar) dialog.findViewById(R.id.progressbardi);
            progressBar.setVisibility(View.VISIBLE);
            // cancel(true) is skipped when no discovery listener was ever set.
            DevicePickerListener discoveryListener = controller.discoveryListener;
            if (discoveryListener != null) {
                discoveryListener.cancel(true);
            }
            Dialog helpDialog = controller.helpDialog;
            // The help dialog is dismissed only while it is showing, and the field is read again
            // before the call.
            if (helpDialog != null && helpDialog.isShowing()) {
                Dialog shownHelpDialog = controller.helpDialog;
                if (shownHelpDialog != null) {
                    shownHelpDialog.dismiss();
                }
            }
        }

        public DiscoveryDismissListener(DeviceDiscoveryDialog controller, Dialog dialog, Activity activity) {
            this.controller = controller;
            this.dialog = dialog;
            this.activity = activity;
        }
    }
