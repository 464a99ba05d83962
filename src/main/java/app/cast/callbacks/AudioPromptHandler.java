/*
 * Updates the activity's buffering dialog from a string. A non-null string becomes the dialog's
 * message, and a null string dismisses the dialog. Nothing is touched once the activity is
 * finishing or destroyed.
 */
package app.cast.callbacks;

import kotlin.jvm.internal.Lambda;
import discovery.BufferingDialog;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

import zenrevo.screencast.screen.mirroring.tvscreencast.ui.activities.AudioCastActivity;

public final class AudioPromptHandler extends Lambda implements Function1 {
   public final AudioCastActivity activity;

   public AudioPromptHandler(AudioCastActivity activity) {
      super(1);
      this.activity = activity;
   }

   @Override
   public Object invoke(Object value) {
      String it = (String) value;
      // The labelled block lets the show path break out, so the dismiss below runs only when the
      // string is null or no dialog exists.
      update: {
         if (!this.activity.isFinishing() && !this.activity.isDestroyed()) {
            // Exceptions thrown while showing or dismissing are caught below and dropped, so they
            // never reach the caller.
            try {
               if (it != null) {
                  BufferingDialog messageDialog = this.activity.bufferingDialog;
                  if (messageDialog != null) {
                     messageDialog.showMessage(it);
                     break update;
                  }
               }
               BufferingDialog dismissDialog = this.activity.bufferingDialog;
               if (dismissDialog != null) {
                  dismissDialog.dismiss();
               }
            } catch (Exception ignore) {
            }
         }
      }
      return Unit.INSTANCE;
   }
}
