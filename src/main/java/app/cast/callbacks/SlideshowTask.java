/*
 * Timer task for a photo slideshow that moves a shared counter through an album, casting one photo
 * per run while Wi-Fi is connected and a device is attached. If the discovery service is not
 * running, it binds it and posts a picker runnable instead of casting. With no attached device, no
 * Wi-Fi, or the counter at maxCount, it stops the slideshow: it resets the activity's flags,
 * cancels and clears its timer, and posts status runnables.
 */
package app.cast.callbacks;

import java.util.Timer;
import java.util.TimerTask;

import app.connection.AppUtils;
import app.connection.ContextUtils;
import app.media.PhonePhoto;
import app.media.PhotoAlbum;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import zenrevo.screencast.screen.mirroring.tvscreencast.ui.activities.CastingAct;
import zenrevo.screencast.screen.mirroring.tvscreencast.utils.DisplayDiscoverService;

public final class SlideshowTask extends TimerTask {
    public final int maxCount;
    public final CastingAct activity;
    public final Ref.IntRef counter;
    public final Object album;
    public static final int INITIAL_INDEX = 0;

    @Override
    public void run() {
        if (this.counter.element < this.maxCount) {
            if (ContextUtils.isWifiConnected(this.activity)) {
                if (!AppUtils.isServiceRunning(this.activity, DisplayDiscoverService.class)) {
                    this.activity.getViewModel().bindDiscoveryService(this.activity);
                    CastingAct castingAct = this.activity;
                    // The runnable gets the shared counter object rather than its current value,
                    // and the increment at the end of run may happen before the runnable executes.
                    castingAct.runOnUiThread(new
                            SlideshowPickerRunnable(castingAct, this.album, this.counter));
                } else if (this.activity.connectedDevice != null) {
                    // album must be a PhotoAlbum here. The counter must be a valid index into
                    // its photos, or the cast or get() throws.
                    PhotoAlbum photoAlbum = (PhotoAlbum) album;
                    PhonePhoto photo = (PhonePhoto) photoAlbum.getAlbumPhotos().get(this.counter.element);
                    Intrinsics.checkNotNull(photo);

                    CastingAct.castPhoto(this.activity, photo, counter.element);
                } else {
                    // State 1 marks a running slideshow; only then are the flags reset and code 2
                    // posted, while codes 3 and 4 and the timer cancel happen in every no-device
                    // case.
                    if (this.activity.slideshowState == 1) {
                        this.activity.slideshowState = 0;
                        this.activity.slideshowRunning = false;

                        activity.runOnUiThread(
                                new CastingActRunnable(activity, 2)
                        );
                    }
                    activity.runOnUiThread(
                            new CastingActRunnable(activity, 3)
                    );

                    Timer timer = this.activity.slideshowTimer;
                    if (timer != null) {
                        // Cancel from within the running task lets this run complete but prevents
                        // any further runs of this timer.
                        timer.cancel();
                    }

                    activity.slideshowTimer = null;
                    activity.runOnUiThread(
                            new CastingActRunnable(activity, 4)
                    );

                }
            } else {
                if (this.activity.slideshowState == 1) {
                    this.activity.slideshowState = 0;
                    this.activity.slideshowRunning = false;

                    activity.runOnUiThread(
                            new CastingActRunnable(activity, 5)
                    );
                }
                if (this.activity.slideshowTimer != null) {
                    Timer timer = this.activity.slideshowTimer;
                    if (timer != null) {
                        timer.cancel();
                    }

                    this.activity.slideshowTimer = null;
                }
                activity.runOnUiThread(
                        new CastingActRunnable(activity, 6)
                );
            }
            // Every in-range run advances the counter, even after the timer was just cancelled;
            // with maxCount 0 the first run goes straight to the stop branch.
            ++this.counter.element;
        } else {
            // Past the end means the counter equals maxCount, for example on the fourth run when
            // maxCount is 3.
            if (this.activity.slideshowState == 1) {
                this.activity.slideshowState = 0;
                this.activity.slideshowRunning = false;
                activity.runOnUiThread(
                        new CastingActRunnable(activity, 7)
                );
            }

            if (activity.slideshowTimer != null) {
                Timer timer = activity.slideshowTimer;
                if (timer != null) {
                    timer.cancel();
                }
            }
            activity.slideshowTimer = null;
            activity.runOnUiThread(
                    new CastingActRunnable(activity, 8)
            );
        }
    }

    public SlideshowTask(Ref.IntRef counter, int maxCount, CastingAct activity, Object album) {
        this.counter = counter;
        this.maxCount = maxCount;
        this.activity = activity;
        this.album = album;
    }
}
