package zenrevo.screencast.screen.mirroring.tvscreencast.utils;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

/**
 * Turns each mute state update into the two flags expected by subscribeMute's callback.
 */
public final class SubscribeMuteCallback extends Lambda implements Function1 {
    public final Function2<Boolean, Boolean, Unit> callback;

    public SubscribeMuteCallback(Function2<? super Boolean, ? super Boolean, Unit> function2) {
        super(1);
        this.callback = (Function2<Boolean, Boolean, Unit>) function2;
    }

    // Maps the mute state code (-1, 0 or other) to the callback's two flags
    @Override
    public final Object invoke(Object obj) {
        // -1 gives (false, false), 0 gives (true, true), and any other value gives (true, false).
        // A non-Number argument throws ClassCastException.
        int intValue = ((Number) obj).intValue();
        if (intValue != -1) {
            Function2<Boolean, Boolean, Unit> function2 = this.callback;
            if (intValue != 0) {
                function2.invoke(Boolean.TRUE, Boolean.FALSE);
            } else {
                Boolean bool = Boolean.TRUE;
                function2.invoke(bool, bool);
            }
        } else {
            Function2<Boolean, Boolean, Unit> function22 = this.callback;
            Boolean bool2 = Boolean.FALSE;
            function22.invoke(bool2, bool2);
        }
        return Unit.INSTANCE;
    }
}
