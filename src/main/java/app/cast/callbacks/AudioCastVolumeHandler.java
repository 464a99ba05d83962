/*
 * One-argument function object bound to an AudioCastActivity; each call casts its argument to
 * Float, hands it to the activity's static applyVolume and returns Unit.
 */
package app.cast.callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import zenrevo.screencast.screen.mirroring.tvscreencast.ui.activities.AudioCastActivity;

public final class AudioCastVolumeHandler
        extends Lambda
        implements Function1 {

    public final AudioCastActivity activity;

    public AudioCastVolumeHandler(AudioCastActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object volume) {
        // A non-Float argument throws ClassCastException here before the activity is touched.
        AudioCastActivity.applyVolume(activity, (Float) volume);
        return Unit.INSTANCE;
    }
}
