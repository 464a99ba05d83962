package app.cast.callbacks;

import zenrevo.screencast.screen.mirroring.tvscreencast.ui.activities.MirroringAct;

/**
 * Runs a while after the mirroring screen asked for Wi-Fi to be turned on: checks the Wi-Fi state
 * again.
 */
public final class WifiRecheckRunnable implements Runnable {
    public final MirroringAct activity;

    public WifiRecheckRunnable(MirroringAct activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.isFinishing()) {
            activity.checkWifi();
        }
    }
}
