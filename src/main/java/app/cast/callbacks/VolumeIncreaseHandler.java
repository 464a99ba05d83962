/*
 * Callback for a volume-increase request on a VideoCastActivity: a true result sets the activity's
 * volumeIncreased flag, while false leaves the flag as it was instead of clearing it.
 */
package app.cast.callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import zenrevo.screencast.screen.mirroring.tvscreencast.ui.activities.VideoCastActivity;

public final class VolumeIncreaseHandler
        extends Lambda<Unit>
        implements Function1<Boolean, Unit> {

    public final VideoCastActivity activity;

    public VolumeIncreaseHandler(VideoCastActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Unit invoke(Boolean result) {
        // A null result throws NullPointerException when unboxed, before the flag is checked.
        boolean success = result.booleanValue();
        String message = "Volume Increase success result " + success;
        Intrinsics.checkNotNullParameter(message, "msg");
        if (success) {
            this.activity.volumeIncreased = true;
        }

        return Unit.INSTANCE;
    }
}
