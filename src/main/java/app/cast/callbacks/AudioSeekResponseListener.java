/*
 * Connect SDK response listener for a seek command sent to a stored position in an
 * AudioCastActivity. The success and error callbacks each build a status message naming the
 * position, then restart the activity's position updates, so updates resume whatever the seek
 * outcome.
 */
package app.cast.callbacks;

import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;

import kotlin.jvm.internal.Intrinsics;

import zenrevo.screencast.screen.mirroring.tvscreencast.ui.activities.AudioCastActivity;

public final class AudioSeekResponseListener implements ResponseListener<Object> {

    public final AudioCastActivity activity;
    /**
     * Target position of the seek, used in the status messages of both callbacks.
     */
    public final long seekPosition;

    public AudioSeekResponseListener(long seekPosition, AudioCastActivity activity) {
        this.seekPosition = seekPosition;
        this.activity = activity;
    }

    @Override
    public void onError(ServiceCommandError error) {
        Intrinsics.checkNotNullParameter("Seek to " + this.seekPosition + " failed " + error, "msg");
        AudioCastActivity activity = this.activity;
        activity.startPositionUpdates();
    }

    @Override
    public void onSuccess(Object response) {
        Intrinsics.checkNotNullParameter("Seek to " + this.seekPosition + " Successfully", "msg");
        AudioCastActivity activity = this.activity;
        activity.startPositionUpdates();
    }

}
