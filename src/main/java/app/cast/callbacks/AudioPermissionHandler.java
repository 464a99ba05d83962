/*
 * Reacts to a permission result passed in as a boxed int: 4 leads on to casting, and any other
 * value shows a permission-denied toast. On the casting path it checks Wi-Fi first. With no Wi-Fi
 * it shows the connecting dialog; with Wi-Fi and an existing beamer it drives the disconnect
 * dialog; without a beamer it opens the device picker. It returns Unit so it can serve as a Kotlin
 * one-argument function.
 */
package app.cast.callbacks;

import android.app.Activity;

import app.connection.ContextUtils;
import app.core.MultiTask;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import zenrevo.screencast.screen.mirroring.tvscreencast.R;
import zenrevo.screencast.screen.mirroring.tvscreencast.ui.activities.AudioCastActivity;

public final class AudioPermissionHandler extends Lambda implements Function1 {
    /**
     * Activity whose dialogs, beamer and device picker every branch uses.
     */
    public final AudioCastActivity activity;

    @Override
    public Object invoke(Object index) {
        // Handling permission results based on the index
        if (((Number) index).intValue() == 4) { // Check if the permission is granted
            if (ContextUtils.isWifiConnected(this.activity)) { // Check if Wi-Fi is connected
                AudioCastActivity activity = this.activity;

                // Depending on the presence of a Beamer, show the disconnect dialog or report the discovery state
                if (activity.beamer != null) {
                    // The holder is read again from the field before each of the four calls, so if
                    // a call clears the field, the remaining calls are skipped rather than acting
                    // on the old holder.
                    MultiTask dialogHolder = activity.disconnectDialogHolder;
                    if (dialogHolder != null) {
                        dialogHolder.showDialog(activity);
                    }
                    dialogHolder = activity.disconnectDialogHolder;
                    if (dialogHolder != null) {
                        dialogHolder.showIfNeeded();
                    }
                    dialogHolder = activity.disconnectDialogHolder;
                    if (dialogHolder != null) {
                        dialogHolder.setClickListeners();
                    }
                    dialogHolder = activity.disconnectDialogHolder;
                    if (dialogHolder != null) {
                        dialogHolder.setDeviceName("");
                    }
                } else {
                    AudioCastActivity.openDevicePicker(activity, false);
                }
            } else {
                MultiTask connectingDialog = this.activity.connectingDialogHolder;
                if (connectingDialog != null) {
                    connectingDialog.showIfNeeded();
                }
            }
        } else { // If permission is denied, show a toast message
            Activity context = this.activity;
            String msg = context.getString(R.string.permissionsDenied);
            Intrinsics.checkNotNullExpressionValue(msg, "getString(R.string.permissionsDenied)");
            ContextUtils.showToast(context, msg);
        }
        return Unit.INSTANCE;
    }

    public AudioPermissionHandler(AudioCastActivity audioCastActivity) {
        // Arity 1 tells the Kotlin Lambda base class how many arguments invoke takes.
        super(1);
        this.activity = audioCastActivity;
    }
}
