/*
 * Marks the held VideoCastActivity's volume as changed when called with true; false changes
 * nothing, and no code here clears volumeChanged again.
 */
package app.cast.callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import zenrevo.screencast.screen.mirroring.tvscreencast.ui.activities.VideoCastActivity;

public final class VideoVolumeDownCallback extends Lambda<Unit> implements Function1<Boolean, Unit> {
    public final VideoCastActivity activity;

    public VideoVolumeDownCallback(VideoCastActivity videoCastActivity) {
        super(1);
        this.activity = videoCastActivity;
    }

    @Override
    public Unit invoke(Boolean bool) {
        // A null argument throws here on unboxing.
        boolean booleanValue = bool.booleanValue();
        if (booleanValue) {
            this.activity.volumeChanged = true;
        }
        return Unit.INSTANCE;
    }
}
