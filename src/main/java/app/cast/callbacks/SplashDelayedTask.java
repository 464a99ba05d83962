/*
 * Delayed splash step, posted through Handlers in the splash callbacks, whose mode picks the
 * action. Modes 1 and 2 call startApp, and mode 0 calls goToNextScreen only when hasNavigated is
 * false. Every other mode calls goToNextScreen unconditionally.
 */
package app.cast.callbacks;

import zenrevo.screencast.screen.mirroring.tvscreencast.ui.activities.SplashActivity;

public final class SplashDelayedTask implements Runnable {
    /**
     * Fixed at construction; for example SplashClickListener passes 2 and the consent callbacks
     * pass 3 to 6.
     */
    public final int mode;
    public final SplashActivity activity;

    @Override
    public final void run() {
        int mode = this.mode;
        switch (mode) {
            case 1: {
                SplashActivity splashActivity = this.activity;
                splashActivity.startApp();
                return;
            }
            case 2: {
                SplashActivity splashActivity = this.activity;
                splashActivity.startApp();
                return;
            }
            case 3: {
                SplashActivity splashActivity = this.activity;
                splashActivity.goToNextScreen();
                return;
            }
            case 4: {
                SplashActivity splashActivity = this.activity;
                splashActivity.goToNextScreen();
                return;
            }
            case 5: {
                SplashActivity splashActivity = this.activity;
                splashActivity.goToNextScreen();
                return;
            }
            // Covers mode 6 and any other value not listed.
            default: {
                SplashActivity splashActivity = this.activity;
                splashActivity.goToNextScreen();
                return;
            }
            case 0: {
                SplashActivity splashActivity = this.activity;
                // Mode 0 alone guards against navigating twice; when hasNavigated is set it does
                // nothing.
                if (!splashActivity.hasNavigated) {
                    splashActivity.goToNextScreen();
                    return;
                }
            }
        }
    }

    public SplashDelayedTask(SplashActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }
}
