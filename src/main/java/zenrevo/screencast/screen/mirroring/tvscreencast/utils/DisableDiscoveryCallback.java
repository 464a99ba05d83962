package zenrevo.screencast.screen.mirroring.tvscreencast.utils;

import cc.Function1;

import collections.Lambda;

import ub.UnitResult;

/**
 * Forwards the Boolean result unchanged. The argument must be a non-null Boolean because it is
 * unboxed.
 */
public final class DisableDiscoveryCallback extends Lambda implements Function1 {
    public final Function1<Boolean, UnitResult> callback;

    public DisableDiscoveryCallback(Function1<? super Boolean, UnitResult> function1) {
        super(1);
        this.callback = (Function1<Boolean, UnitResult>) function1;
    }

    @Override // cc.Function1
    public final Object invoke(Object obj) {
        this.callback.invoke(Boolean.valueOf(((Boolean) obj).booleanValue()));
        return UnitResult.INSTANCE;
    }
}
