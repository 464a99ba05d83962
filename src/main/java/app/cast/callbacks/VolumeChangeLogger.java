/*
 * Stateless one-argument callback for volume-change results, shared through the INSTANCE
 * singleton; invoke builds a status message from the Boolean and returns Unit.
 */
package app.cast.callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class VolumeChangeLogger extends Lambda<Unit> implements Function1<Boolean, Unit> {

    public static final VolumeChangeLogger INSTANCE = new VolumeChangeLogger();

    public VolumeChangeLogger() {
        super(1);
    }

    @Override
    public Unit invoke(Boolean bool) {
        // Unboxing makes a null result throw NullPointerException.
        Intrinsics.checkNotNullParameter("Volume change success " + bool.booleanValue(), "msg");
        return Unit.INSTANCE;
    }
}
