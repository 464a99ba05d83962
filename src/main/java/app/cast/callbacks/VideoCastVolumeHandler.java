/*
 * Single-argument callback bound to a VideoCastActivity; each call passes the Float volume to the
 * activity's static applyVolume and returns Unit.
 */
package app.cast.callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import zenrevo.screencast.screen.mirroring.tvscreencast.ui.activities.VideoCastActivity;

public final class VideoCastVolumeHandler
        extends Lambda<Unit>
        implements Function1<Float, Unit> {

    public final VideoCastActivity activity;

    public VideoCastVolumeHandler(VideoCastActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Unit invoke(Float volume) {
        // The boxed Float is forwarded without unboxing, so a null value reaches applyVolume.
        VideoCastActivity.applyVolume(activity, volume);
        return Unit.INSTANCE;
    }

}
