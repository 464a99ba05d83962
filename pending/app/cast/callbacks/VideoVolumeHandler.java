package app.cast.callbacks;

import zenrevo.screencast.screen.mirroring.tvscreencast.ui.activities.VideoCastActivity;

/**
 * Passes volume updates to the video activity.
 */
public final class VideoVolumeHandler extends dc.j_2 implements Function1 {

    public final VideoCastActivity activity;

    public VideoVolumeHandler(VideoCastActivity videoCastActivity) {
        super(1);
        this.activity = videoCastActivity;
    }

    @Override
    public final Object invoke(Object value) {
        // A null value is passed through unchanged, and a value that is not a Float throws
        // ClassCastException.
        Float volume = (Float) value;
        VideoCastActivity.updateVolume(this.activity, volume);
        return Unit.INSTANCE;
    }
}
