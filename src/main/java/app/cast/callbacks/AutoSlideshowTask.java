/*
 * Timer task that advances a photo slideshow one photo per run, reading and advancing a counter
 * shared with its creator. While the counter is below maxCount and the phone is online, it either
 * binds the discovery service and shows the discovery dialog for the current photo, or casts that
 * photo to the connected device. With no device, when offline, or past the end, it resets the
 * activity's slideshow flags, cancels and clears the activity's timer, and posts status runnables
 * to the UI thread. Every run below maxCount advances the counter, whichever branch it took.
 */
package app.cast.callbacks;

import java.util.Timer;
import java.util.TimerTask;

import app.connection.AppUtils;
import app.connection.ContextUtils;
import app.media.PhonePhoto;
import app.media.PhotoAlbum;
import discovery.DeviceDiscoveryDialog;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import zenrevo.screencast.screen.mirroring.tvscreencast.ui.activities.CastingAct;
import zenrevo.screencast.screen.mirroring.tvscreencast.utils.DisplayDiscoverService;

public final class AutoSlideshowTask extends TimerTask {
    public final int maxCount;
    public final CastingAct activity;
    /**
     * Shared with the creator through Ref.IntRef, so the index persists across runs and is visible
     * outside this task.
     */
    public final Ref.IntRef counter;
    public final Object album;
    public static final int INITIAL_INDEX = 0;

    @Override
    public void run() {
        // Example: with maxCount 3 and counter starting at 0, runs use photos 0, 1 and 2, and the
        // fourth run finds 3 and takes the stopping branch.
        if (this.counter.element < this.maxCount) {
            if (ContextUtils.isOnline(this.activity)) {
                if (!AppUtils.isServiceRunning(this.activity, DisplayDiscoverService.class)) {
                    this.activity.getViewModel().bindDiscoveryService(this.activity);
                    if (this.activity.discoveryDialog != null) {
                        DeviceDiscoveryDialog deviceDiscoveryDialog = this.activity.discoveryDialog;
                        if (deviceDiscoveryDialog != null) {
                            // album must be a PhotoAlbum, and the counter must index one of
                            // its photos. The counter still advances afterwards, so the next run
                            // moves to the following photo.
                            Object photo = ((PhotoAlbum) this.album).getAlbumPhotos().get(this.counter.element);
                            Intrinsics.checkNotNull(photo);
                            // The photo is fetched before posting, so the counter increment later
                            // in run does not change which photo the dialog receives.
                            this.activity.runOnUiThread(() -> deviceDiscoveryDialog.showDialog(this.activity, photo));
                        }
                    }
                } else if (this.activity.connectedDevice != null) {
                    PhotoAlbum album = (PhotoAlbum) this.album;
                    PhonePhoto photo = (PhonePhoto) album.getAlbumPhotos().get(this.counter.element);
                    Intrinsics.checkNotNull(photo);

                    CastingAct.castPhoto(this.activity, photo, counter.element);
                } else {
                    // Only a running slideshow (state 1) has its state and running flag reset; the
                    // timer cancel and the runnables with codes 10 and 11 happen either way.
                    if (this.activity.slideshowState == 1) {
                        this.activity.slideshowState = 0;
                        this.activity.slideshowRunning = false;
                        CastingAct castingAct = this.activity;
                        castingAct.runOnUiThread(new CastingActRunnable(
                                this.activity,
                                9
                        ));
                    }

                    CastingAct castingAct = this.activity;
                    castingAct.runOnUiThread(new CastingActRunnable(
                            this.activity,
                            10
                    ));
                    if (this.activity.slideshowTimer != null) {
                        Timer timer = this.activity.slideshowTimer;
                        if (timer != null) {
                            // Cancelling the timer from inside its own task lets this run finish
                            // but schedules no further runs; clearing the field marks that no
                            // slideshow timer exists.
                            timer.cancel();
                        }

                        this.activity.slideshowTimer = null;
                    }

                    castingAct = this.activity;
                    castingAct.runOnUiThread(new CastingActRunnable(
                            this.activity,
                            11
                    ));
                }
            } else {
                if (this.activity.slideshowState == 1) {
                    this.activity.slideshowState = 0;
                    this.activity.slideshowRunning = false;

                    activity.runOnUiThread(
                            new CastingActRunnable(activity, 12)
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
                        new CastingActRunnable(activity, 13)
                );
            }
            // Reached by every in-range branch, including those that just cancelled the timer.
            ++this.counter.element;
        } else {
            if (this.activity.slideshowState == 1) {
                this.activity.slideshowState = 0;
                this.activity.slideshowRunning = false;
                activity.runOnUiThread(
                        new CastingActRunnable(activity, 14)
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
                    new CastingActRunnable(activity, 15)
            );
        }
    }

    /**
     * album is kept as Object and cast to PhotoAlbum only when a photo is needed.
     */
    public AutoSlideshowTask(Ref.IntRef counter, int maxCount, CastingAct activity, Object album) {
        this.counter = counter;
        this.maxCount = maxCount;
        this.activity = activity;
        this.album = album;
    }
}
