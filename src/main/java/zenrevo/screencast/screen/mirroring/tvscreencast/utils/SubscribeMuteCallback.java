/*
 * Adapter used by the service's subscribeMute. Each integer mute state handed over through
 * MuteStateCallback becomes the same pair of flags that GetMuteCallback produces.
 */
package zenrevo.screencast.screen.mirroring.tvscreencast.utils;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class SubscribeMuteCallback extends Lambda implements Function1 {
    public final Function2<Boolean, Boolean, Unit> callback;

    public SubscribeMuteCallback(Function2<? super Boolean, ? super Boolean, Unit> callback) {
        super(1);
        this.callback = (Function2<Boolean, Boolean, Unit>) callback;
    }

    // Maps the mute state code (-1, 0 or other) to the callback's two flags
    @Override
    public final Object invoke(Object stateArg) {
        // The state is read with intValue from any Number, so a value outside the int range would
        // be truncated.
        int state = ((Number) stateArg).intValue();
        // Worked cases: -1 gives (false, false), 0 gives (true, true), and any other value, for
        // example 2, gives (true, false).
        if (state != -1) {
            Function2<Boolean, Boolean, Unit> callback = this.callback;
            if (state != 0) {
                callback.invoke(Boolean.TRUE, Boolean.FALSE);
            } else {
                Boolean flag = Boolean.TRUE;
                callback.invoke(flag, flag);
            }
        } else {
            Function2<Boolean, Boolean, Unit> callback = this.callback;
            Boolean flag = Boolean.FALSE;
            callback.invoke(flag, flag);
        }
        return Unit.INSTANCE;
    }
}
