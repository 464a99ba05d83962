/*
 * Sets MainActivity.busy to false when run. The action 0 branch and the default branch do exactly
 * the same, so the action code does not change the outcome.
 */
package app.cast.callbacks;

import kotlin.jvm.internal.Intrinsics;
import zenrevo.screencast.screen.mirroring.tvscreencast.ui.activities.MainActivity;

public final class MainActivityRunnable implements Runnable {
   public final int action;
   public final MainActivity activity;

   public MainActivityRunnable(MainActivity activity, int action) {
      this.action = action;
      this.activity = activity;
   }

   @Override
   public final void run() {
      switch (action) {
         case 0: {
            MainActivity activity = this.activity;
            // Throws at once if the runnable was built with a null activity.
            Intrinsics.checkNotNullParameter(activity, "this$0");
            activity.busy = false;
            return;
         }
         default: {
            MainActivity activity = this.activity;
            Intrinsics.checkNotNullParameter(activity, "this$0");
            activity.busy = false;
            return;
         }
      }
   }
}
