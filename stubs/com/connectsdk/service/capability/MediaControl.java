// Stand-in for com.connectsdk.service.capability.MediaControl (connectsdk is not served here): controls
// the media the TV plays and reports its state from what the TV answers.
package com.connectsdk.service.capability;

import com.connectsdk.service.capability.listeners.ResponseListener;

public interface MediaControl {
    void play(ResponseListener<Object> listener);

    void pause(ResponseListener<Object> listener);

    void stop(ResponseListener<Object> listener);

    void seek(long positionMs, ResponseListener<Object> listener);

    void getPosition(PositionListener listener);

    void getDuration(DurationListener listener);

    /** Polls the TV; the listener hears the state when it changes, until other media is launched. */
    void subscribePlayState(PlayStateListener listener);

    enum PlayStateStatus {
        Unknown, Idle, Playing, Paused, Buffering, Finished
    }

    interface PlayStateListener extends ResponseListener<PlayStateStatus> {
    }

    interface PositionListener extends ResponseListener<Long> {
    }

    /** Gets the duration in ms as a Long; typed Object because the app's listeners take an Object. */
    interface DurationListener extends ResponseListener<Object> {
    }
}
