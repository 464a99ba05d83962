/*
 * Updates the video casting screen's buffering dialog from a message string. A non-null message is
 * shown in the dialog, and a null one closes it. Each stage is logged through AppUtils.logMessage
 * with a numbered label and the value 14, so the log shows how far a call got.
 */
package app.cast.callbacks;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import app.connection.AppUtils;
import discovery.BufferingDialog;
import kotlin.Unit;

import zenrevo.screencast.screen.mirroring.tvscreencast.ui.activities.VideoCastActivity;

public final class VideoCastDialogCallback extends Lambda implements Function1 {

    public final VideoCastActivity activity;

    @Override
    public Object invoke(Object obj) {

        String str = (String) obj;
        String message = "dialog 1 " + str;
        Integer num = 14;
        AppUtils.logMessage(message, num);
        // While the activity is finishing or destroyed the dialog is left alone, though the first
        // log line is still written.
        if (!this.activity.isFinishing()) {
            if (!this.activity.isDestroyed()) {

                AppUtils.logMessage("dialog 2", num);
                // Any exception from showing or dismissing is caught and logged as dialog 3, so
                // the callback always returns Unit.
                try {
                    // shown records whether showMessage ran, and that decides the dismiss below.
                    Unit shown = null;
                    if (str != null) {
                        VideoCastActivity activity = this.activity;
                        AppUtils.logMessage("dialog 4", num);
                        BufferingDialog bufferingDialog = activity.bufferingDialog;
                        if (bufferingDialog != null) {
                            bufferingDialog.showMessage(str);
                            shown = Unit.INSTANCE;
                        }
                    }
                    // No message, or no dialog to show it in: close the dialog
                    if (shown == null) {
                        BufferingDialog dialog = this.activity.bufferingDialog;
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }
                    AppUtils.logMessage("dialog 5", num);
                }
                catch (Exception exception) {
                    AppUtils.logMessage("dialog 3 " + exception, num);

                }
            }
        }
        return Unit.INSTANCE;

    }

    public VideoCastDialogCallback(VideoCastActivity activity) {
        super(1);
        this.activity = activity;

    }
}
