/*
 * Forwards each Float volume value, still boxed, to AudioCastActivity.applyVolume together with
 * the held activity, so a null value is passed on rather than unboxed here.
 */
package app.cast.callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import zenrevo.screencast.screen.mirroring.tvscreencast.ui.activities.AudioCastActivity;

public final class AudioVolumeListener extends Lambda<Unit> implements Function1<Float, Unit> {
    public final AudioCastActivity activity;

    public AudioVolumeListener(AudioCastActivity audioCastActivity) {
        super(1);
        this.activity = audioCastActivity;
    }

    @Override
    public Unit invoke(Float value) {
        AudioCastActivity.applyVolume(this.activity, value);
        return Unit.INSTANCE;
    }
}
