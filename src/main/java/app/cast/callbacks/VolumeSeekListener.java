/*
 * SeekBar listener that turns the user's drags on an AudioCastActivity volume bar into volume
 * commands on the activity's beamer; touch start and stop do nothing.
 */
package app.cast.callbacks;

import android.widget.SeekBar;

import cast.AdController;
import kotlin.jvm.internal.Intrinsics;

import zenrevo.screencast.screen.mirroring.tvscreencast.ui.activities.AudioCastActivity;

public final class VolumeSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final AudioCastActivity activity;

    public VolumeSeekListener(AudioCastActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Changes made from code are ignored, so setting the bar programmatically sends no volume
        // command.
        if (fromUser) {
            Intrinsics.checkNotNullParameter("changing Volume ...", "msg");
            AdController beamer = this.activity.beamer;
            if (beamer != null) {
                // Progress is divided by 100, e.g. 50 becomes 0.5f, and the result goes to
                // VolumeChangeLogger; with no beamer the drag changes only the bar.
                beamer.setVolume(((float) progress) / 100.0f, VolumeChangeLogger.INSTANCE);
            }
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
