package app.cast.callbacks;

/**
 * A stateless shared instance whose run() changes no view or field.
 */
public final class NoOpRunnable implements Runnable {
   public static final NoOpRunnable INSTANCE = new NoOpRunnable();

   @Override
   public final void run() {
   }
}
