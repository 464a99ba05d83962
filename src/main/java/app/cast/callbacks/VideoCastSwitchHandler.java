/*
 * Two-argument function bound to a VideoCastActivity that forwards both Boolean arguments to the
 * activity's static updateMuteState and returns Unit.
 */
package app.cast.callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import zenrevo.screencast.screen.mirroring.tvscreencast.ui.activities.VideoCastActivity;

public final class VideoCastSwitchHandler
        extends Lambda<Unit>
        implements Function2<Boolean, Boolean, Unit> {

    public final VideoCastActivity activity;

    public VideoCastSwitchHandler(VideoCastActivity activity) {
        super(2);
        this.activity = activity;
    }

    @Override
    public Unit invoke(Boolean first, Boolean second) {
        // Null Booleans are passed on as they are, since no unboxing happens here.
        VideoCastActivity.updateMuteState(activity, first, second);
        return Unit.INSTANCE;
    }
}
