/*
 * Adapts a two-argument Kotlin function to AudioCastActivity.applyMuteState, unboxing both Boolean
 * arguments and passing them along with the held activity; a null argument throws on unboxing.
 */
package app.cast.callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import zenrevo.screencast.screen.mirroring.tvscreencast.ui.activities.AudioCastActivity;

public final class AudioStateCallback extends Lambda<Unit> implements Function2<Boolean, Boolean, Unit> {
    public final AudioCastActivity activity;

    public AudioStateCallback(AudioCastActivity audioCastActivity) {
        // The argument 2 is the function's arity, matching Function2.
        super(2);
        this.activity = audioCastActivity;
    }

    @Override
    public Unit invoke(Boolean bool, Boolean bool2) {
        AudioCastActivity.applyMuteState(this.activity, bool.booleanValue(), bool2.booleanValue());
        return Unit.INSTANCE;
    }
}
