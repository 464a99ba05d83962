/*
 * Shows or hides the activity's loading dialog from a Boolean. True shows it, false dismisses it,
 * and null or a finishing or destroyed activity leaves it alone. A missing dialog is skipped, and
 * exceptions from the dialog call are dropped.
 */
package app.cast.callbacks;

import android.app.Dialog;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

import zenrevo.screencast.screen.mirroring.tvscreencast.ui.activities.VideoCastActivity;

public final class VideoCastDialogHandler extends Lambda implements Function1 {
   public final VideoCastActivity activity;

   public VideoCastDialogHandler(VideoCastActivity activity) {
      super(1);
      this.activity = activity;
   }

   @Override
   public Object invoke(Object value) {
      Boolean show = (Boolean) value;
      // show is tested for null here, so the unboxing in the branch below cannot throw.
      if (!this.activity.isFinishing() && !this.activity.isDestroyed() && show != null) {
         // Exceptions from show or dismiss are caught below and ignored, so they never reach the
         // caller.
         try {
            if (show) {
               Dialog showDialog = this.activity.loadingDialog;
               if (showDialog != null) {
                  showDialog.show();
               }
            } else {
               Dialog dismissDialog = this.activity.loadingDialog;
               if (dismissDialog != null) {
                  dismissDialog.dismiss();
               }
            }
         } catch (Exception ignore) {
         }
      }
      return Unit.INSTANCE;
   }
}
