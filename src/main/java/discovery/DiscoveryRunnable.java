/*
 * A Runnable that does one of two jobs on a DeviceDiscoveryDialog, selected by an int code. Code 0
 * opens the help dialog, but only when the main dialog is showing, discovery is not running, the
 * activity is still alive and help is not already open. Any other code ends the loading state: it
 * hides the progress bar, shows the start/stop button and lets the owner refresh its empty-state
 * view. All checks read the owner's fields when the runnable runs, not when it is created.
 */
package discovery;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import zenrevo.screencast.screen.mirroring.tvscreencast.R;

import kotlin.jvm.internal.Intrinsics;

public final class DiscoveryRunnable implements Runnable {

    @Override
    public final void run() {

        switch (this.action) {
            case 0: {
                DeviceDiscoveryDialog discoveryDialog = this.owner;
                Intrinsics.checkNotNullParameter(discoveryDialog, "this$0");

                Dialog mainDialog = discoveryDialog.mainDialog;

                // If discovery has started again since this was queued, help is not shown.
                if (mainDialog != null && mainDialog.isShowing() && !discoveryDialog.isDiscovering) {

                    Activity activity = discoveryDialog.activity;
                    // Showing a dialog over a finishing or destroyed activity fails with a window
                    // error, so those cases are skipped.
                    if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {

                        Dialog helpDialog = discoveryDialog.helpDialog;

                        if (helpDialog != null && !helpDialog.isShowing()) {

                            Dialog shownHelpDialog = discoveryDialog.helpDialog;
                            if (shownHelpDialog != null) {
                                shownHelpDialog.show();
                            }

                        }
                    }
                }

                return;
            }
            // Any action other than 0 ends the loading state.
            default: {
                DeviceDiscoveryDialog discoveryDialog = this.owner;
                Intrinsics.checkNotNullParameter(discoveryDialog, "this$0");

                Dialog dialog = discoveryDialog.mainDialog;

                // With no main dialog, nothing changes, and updateEmptyState is not called either.
                if (dialog != null) {

                    ((ProgressBar) dialog.findViewById(R.id.progressbardi)).setVisibility(View.GONE);

                    Dialog dialog2 = discoveryDialog.mainDialog;
                    ImageView startStopButton = dialog2 != null ? (ImageView) dialog2.findViewById(R.id.startStopDisocveryButton) : null;

                    if (startStopButton != null) {
                        startStopButton.setVisibility(View.VISIBLE);
                    }

                    // Runs only after the spinner is hidden, so the owner can work out the empty
                    // state once loading is over.
                    discoveryDialog.updateEmptyState();
                }

                return;
            }
        }

    }


    public final int action;

    public final DeviceDiscoveryDialog owner;

    public DiscoveryRunnable(DeviceDiscoveryDialog owner, int action) {
        this.action = action;
        this.owner = owner;
    }


}
