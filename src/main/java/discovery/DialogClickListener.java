/*
 * Routes a click to one of three actions on a DeviceDiscoveryDialog, chosen by an int code fixed
 * at construction. Code 0 cancels the owner's discovery listener and dismisses its main dialog.
 * Code 1 shows the help dialog, and any other code dismisses it. Every action reads the owner's
 * fields at click time and skips any that are null.
 */
package discovery;

import android.app.Dialog;
import android.view.View;

import app.devices.DevicePickerListener;

import kotlin.jvm.internal.Intrinsics;

public final class DialogClickListener implements View.OnClickListener {

        /**
         * Cancels discovery before dismissing the main dialog. Either step is skipped when its
         * field is null.
         */
        private void cancelDiscovery(View view) {
            DeviceDiscoveryDialog owner = this.owner;
            // Fails at once if the listener was built with a null owner.
            Intrinsics.checkNotNullParameter(owner, "this$0");
            DevicePickerListener discoveryListener = owner.discoveryListener;
            if (discoveryListener != null) {
                discoveryListener.cancel(true);
            }

            Dialog mainDialog = owner.mainDialog;
            if (mainDialog != null) {
                mainDialog.dismiss();
            }

        }

        private void showHelpDialog(View view) {
            DeviceDiscoveryDialog owner = this.owner;
            Intrinsics.checkNotNullParameter(owner, "this$0");
            Dialog helpDialog = owner.helpDialog;
            if (helpDialog != null) {
                helpDialog.show();
            }

        }

        /**
         * Only dismisses the help dialog. The main dialog and discovery are left as they are.
         */
        private void dismissHelpDialog(View view) {
            DeviceDiscoveryDialog owner = this.owner;
            Intrinsics.checkNotNullParameter(owner, "this$0");
            Dialog helpDialog = owner.helpDialog;
            if (helpDialog != null) {
                helpDialog.dismiss();
            }

        }

        @Override
        public final void onClick(View view) {
            switch (this.action) {
                case 0:
                    cancelDiscovery(view);
                    break;
                case 1:
                    showHelpDialog(view);
                    break;
                // Covers 2 and every other value, negatives included. Only 0 and 1 select other
                // actions.
                default:
                    dismissHelpDialog(view);
                    break;
            }
        }

        /**
         * Selects the branch in onClick and never changes after construction.
         */
        public final int action;
        public final DeviceDiscoveryDialog owner;

        public DialogClickListener(DeviceDiscoveryDialog owner, int action) {
            this.action = action;
            this.owner = owner;
        }
    }
