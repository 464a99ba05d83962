/*
 * Lets the user drag the audio progress bar without automatic updates moving it. Touch start
 * removes the activity's positionUpdater from its handler and marks the current progress as
 * secondary progress. Release turns the percent into a position using the activity's duration and
 * seeks the media control. AudioSeekResponseListener receives the target position and handles the
 * seek reply.
 */
package app.cast.callbacks;

import kotlin.jvm.internal.Intrinsics;

import android.os.Handler;
import android.widget.SeekBar;

import com.connectsdk.service.capability.MediaControl;

import zenrevo.screencast.screen.mirroring.tvscreencast.ui.activities.AudioCastActivity;

/**
 * Audio seekbar listener.
 *
 * <p>Stops position updates while the user drags and seeks the media when released.</p>
 */
public final class AudioSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    /** Activity that owns the audio playback progress state. */
    public final AudioCastActivity activity;

    /** Seekbar backing this listener. */
    public final SeekBar seekBar;

    public AudioSeekBarListener(AudioCastActivity activity, SeekBar seekBar) {
        this.activity = activity;
        this.seekBar = seekBar;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int percent, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        Intrinsics.checkNotNullParameter("seeking started", "msg");
        AudioCastActivity audioCastActivity = this.activity;
        Intrinsics.checkNotNullParameter("Stopping Updating", "msg");
        Handler handler = audioCastActivity.handler;
        if (handler != null) {
            // Removing positionUpdater keeps scheduled updates from moving the bar during the
            // drag.
            handler.removeCallbacks(audioCastActivity.positionUpdater);
        }
        // Secondary progress marks where the drag began; it is cleared to 0 on release.
        this.seekBar.setSecondaryProgress(seekBar != null ? seekBar.getProgress() : 0);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        Intrinsics.checkNotNullParameter("seeking stop", "msg");
        if (seekBar != null) {
            SeekBar seekBar2 = this.seekBar;
            AudioCastActivity audioCastActivity = this.activity;
            seekBar2.setSecondaryProgress(0);
            // The bar is read as 0 to 100 percent, so the position is progress × duration / 100;
            // for example, 40 with a duration of 180000 gives 72000. The cast to long makes the
            // multiply run in long arithmetic.
            long progress = (((long) seekBar.getProgress()) * audioCastActivity.duration) / 100;
            MediaControl mediaControl = audioCastActivity.mediaControl;
            // With no media control no seek is sent, and positionUpdater stays removed.
            if (mediaControl != null) {
                mediaControl.seek(progress, new AudioSeekResponseListener(progress, audioCastActivity));
            }
        } else {
            Intrinsics.checkNotNullParameter("seekbar is null", "msg");
        }
    }
}
