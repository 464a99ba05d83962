package app.cast.callbacks;

import app.media.PhotoAlbum;
import discovery.DeviceDiscoveryDialog;
import kotlin.jvm.internal.Ref;
import zenrevo.screencast.screen.mirroring.tvscreencast.ui.activities.CastingAct;

/**
 * Posted from the slideshow's timer when the casting service is not running: opens the device
 * picker on the UI thread for the album photo the slideshow has reached.
 */
public final class SlideshowPickerRunnable implements Runnable {
    public final CastingAct activity;
    public final Object album;
    /** Read when posted: the timer moves the counter on before this runs. */
    public final int index;

    public SlideshowPickerRunnable(CastingAct activity, Object album, Ref.IntRef counter) {
        this.activity = activity;
        this.album = album;
        this.index = counter.element;
    }

    @Override
    public void run() {
        DeviceDiscoveryDialog dialog = this.activity.discoveryDialog;
        if (dialog != null) {
            dialog.showDialog(this.activity, ((PhotoAlbum) this.album).getAlbumPhotos().get(this.index));
        }
    }
}
