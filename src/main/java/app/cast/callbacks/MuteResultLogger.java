/*
 * Stateless one-argument Kotlin function that takes any value, ignores it and returns Unit.
 */
package app.cast.callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class MuteResultLogger extends Lambda<Unit> implements Function1<Object, Unit> {
    /**
     * Having no state, one shared instance serves every caller.
     */
    public static final MuteResultLogger INSTANCE = new MuteResultLogger();

    public MuteResultLogger() {
        super(1);
    }

    // The mute result is not acted upon
    @Override
    public Unit invoke(Object obj) {
        return Unit.INSTANCE;
    }
}
