/*
 * Two-argument Kotlin function object bound to an AudioCastActivity; each call casts both
 * arguments to Boolean, passes them to the activity's static applyMuteState and returns Unit.
 */
package app.cast.callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import zenrevo.screencast.screen.mirroring.tvscreencast.ui.activities.AudioCastActivity;

public final class AudioCastToggleHandler
        extends Lambda
        implements Function2 {

    public final AudioCastActivity activity;

    public AudioCastToggleHandler(final AudioCastActivity activity) {
        super(2);
        this.activity = activity;
    }

    @Override
    public Object invoke(final Object first, final Object second) {
        // A non-Boolean argument throws ClassCastException here before the activity is reached.
        AudioCastActivity.applyMuteState(activity, (Boolean) first, (Boolean) second);
        return Unit.INSTANCE;
    }

}
