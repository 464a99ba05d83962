package app.cast.callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import zenrevo.screencast.screen.mirroring.tvscreencast.ui.activities.CastingAct;

public final class CastingDisconnectHandler extends Lambda implements Function2 {

    public final CastingAct castingActivity;

    public CastingDisconnectHandler(CastingAct castingAct) {
        super(2);
        this.castingActivity = castingAct;
    }

    @Override
    public final Object invoke(Object code, Object message) {
        ((Number) code).intValue();
        Intrinsics.checkNotNullParameter((String) message, "<anonymous parameter 1>");
        // Both arguments are ignored; any result simply ends the loading state.
        this.castingActivity.getViewModel().setBusy(false);
        return Unit.INSTANCE;
    }
}
