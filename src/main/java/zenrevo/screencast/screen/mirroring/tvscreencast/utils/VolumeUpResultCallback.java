/*
 * Relays the boolean result of the engine's volume-up step, requested by the service's volumeUp,
 * to the caller's callback.
 */
package zenrevo.screencast.screen.mirroring.tvscreencast.utils;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class VolumeUpResultCallback extends Lambda implements Function1 {
    public final Function1<Boolean, Unit> callback;

    public VolumeUpResultCallback(Function1<? super Boolean, Unit> callback) {
        super(1);
        this.callback = (Function1<Boolean, Unit>) callback;
    }

    @Override
    public final Object invoke(Object result) {
        // The result is unboxed and reboxed, so a null result throws NullPointerException.
        this.callback.invoke(Boolean.valueOf(((Boolean) result).booleanValue()));
        return Unit.INSTANCE;
    }
}
