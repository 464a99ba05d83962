/*
 * Drives seeking on the cast device from the activity's seek bar. Starting a drag removes the
 * pending progress updater from the activity's handler. Releasing the bar converts its position to
 * milliseconds and sends a seek through the media control with a SeekResponseListener. Progress
 * changes during the drag are ignored.
 */
package app.cast.callbacks;

import android.os.Handler;
import android.widget.SeekBar;

import com.connectsdk.service.capability.MediaControl;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import zenrevo.screencast.screen.mirroring.tvscreencast.ui.activities.VideoCastActivity;

public final class VideoSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final VideoCastActivity activity;

    public VideoSeekBarListener(VideoCastActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // This null check on a constant string has no effect.
        Intrinsics.checkNotNullParameter("seeking stop", "msg");
        if (seekBar != null) {
            VideoCastActivity castActivity = this.activity;
            // progress is a percentage of the media duration
            long seekPosition = seekBar.getProgress() * castActivity.durationMs / 100L;
            MediaControl mediaControl = castActivity.mediaControl;
            // With no media control, the seek is dropped without effect.
            if (mediaControl != null) {
                // The response listener receives the target position and the activity it should
                // act on.
                mediaControl.seek(seekPosition, new SeekResponseListener(seekPosition, castActivity));
            }
        }
        else {
            Intrinsics.checkNotNullParameter("seekbar is null", "msg");
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        Intrinsics.checkNotNullParameter("seeking started", "msg");
        VideoCastActivity castActivity = this.activity;
        Objects.requireNonNull(castActivity);
        Intrinsics.checkNotNullParameter("Stopping Updating", "msg");
        Handler handler = castActivity.progressHandler;
        if (handler != null) {
            // Only the progressUpdater callback is removed. onStopTrackingTouch does not post it
            // again, so updates stay stopped until other code restarts them.
            handler.removeCallbacks(castActivity.progressUpdater);
        }
    }
}
