/*
 * Receives each position answer from the once-a-second poll and writes it into the activity: the
 * position field, the current-time text, and the seek bar as a percentage of duration. An error
 * only builds a message string.
 */
package zenrevo.screencast.screen.mirroring.tvscreencast.ui.activities;

import com.connectsdk.service.capability.MediaControl;
import com.connectsdk.service.command.ServiceCommandError;

import app.connection.AppUtils;

import kotlin.jvm.internal.Intrinsics;

public final class PlayPositionListener implements MediaControl.PositionListener {
    public final AudioCastActivity activity;

    @Override
    public void onError(ServiceCommandError serviceCommandError) {
        String msg = "get current duration error " + serviceCommandError;
        Intrinsics.checkNotNullParameter(msg, "msg");
    }

    @Override
    public void onSuccess(Long position) {
        if (position != null) {
            long newPosition = position.longValue();
            // Update UI with current position
            activity.position = newPosition;
            // formatDuration receives whole seconds; 61500 ms becomes 61.
            activity.binding.tvCurrentTime.setText(AppUtils.formatDuration(newPosition / 1000));
            long duration = activity.duration;
            long progress = 0L;
            if (duration > 0) {
                long computed = (newPosition * 100) / duration;
                if (computed > 100) {
                    progress = 100;
                } else if (computed >= 0) {
                    progress = computed;
                }
            }
            activity.binding.progressSeekBar.setProgress((int) progress);
        }
    }

    public PlayPositionListener(AudioCastActivity activity) {
        this.activity = activity;
    }
}
