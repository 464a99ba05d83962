/*
 * Kotlin function that marks the held AudioCastActivity's volume as changed when called with true;
 * false leaves volumeChanged as it was, and nothing here ever resets the flag.
 */
package app.cast.callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import zenrevo.screencast.screen.mirroring.tvscreencast.ui.activities.AudioCastActivity;

public final class AudioVolumeDownCallback extends Lambda<Unit> implements Function1<Boolean, Unit> {
    public final AudioCastActivity activity;

    public AudioVolumeDownCallback(AudioCastActivity audioCastActivity) {
        super(1);
        this.activity = audioCastActivity;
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
