package app.cast.callbacks;

import zenrevo.screencast.screen.mirroring.tvscreencast.ui.activities.CastingAct;

/**
 * A stateless shared instance whose run() changes no view or field.
 */
public final class NoOpRunnable implements Runnable {
   public static final NoOpRunnable INSTANCE = new NoOpRunnable();

   @Override
   public final void run() {
      int marker = CastingAct.marker;
   }
}
