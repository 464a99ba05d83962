// Stand-in for com.connectsdk.service.capability.VolumeControl (connectsdk is not served here): the TV's
// volume (0.0 to 1.0) and mute, as the TV answers them.
package com.connectsdk.service.capability;

import com.connectsdk.service.capability.listeners.ResponseListener;

public interface VolumeControl {
    void volumeUp(ResponseListener<Object> listener);

    void volumeDown(ResponseListener<Object> listener);

    void setVolume(float volume, ResponseListener<Object> listener);

    void getVolume(VolumeListener listener);

    /** Polls the TV; the listener hears the volume when it changes, while connected. */
    void subscribeVolume(VolumeListener listener);

    void setMute(boolean mute, ResponseListener<Object> listener);

    void getMute(MuteListener listener);

    /** Polls the TV; the listener hears the mute state when it changes, while connected. */
    void subscribeMute(MuteListener listener);

    interface VolumeListener extends ResponseListener<Float> {
    }

    interface MuteListener extends ResponseListener<Boolean> {
    }
}
