/*
 * Forwards each volume value to VideoCastActivity.applyVolume for the held activity and returns
 * Unit.
 */
package app.cast.callbacks;

import kotlin.Unit;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

import zenrevo.screencast.screen.mirroring.tvscreencast.ui.activities.VideoCastActivity;

/**
 * Passes volume updates to the video activity.
 */
public final class VideoVolumeHandler extends Lambda implements Function1 {

    public final VideoCastActivity activity;

    public VideoVolumeHandler(VideoCastActivity videoCastActivity) {
        super(1);
        this.activity = videoCastActivity;
    }

    @Override
    public final Object invoke(Object value) {
        // The value is cast to a boxed Float, so null is passed on to applyVolume, while a
        // non-Float throws ClassCastException.
        Float volume = (Float) value;
        VideoCastActivity.applyVolume(this.activity, volume);
        return Unit.INSTANCE;
    }
}
