package app.cast.callbacks;

import zenrevo.screencast.screen.mirroring.tvscreencast.ui.activities.CastingAct;

public final class CastingDisconnectHandler extends dc.j_2 implements Function2 {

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
        this.castingActivity.getViewModel().setLoading(false);
        return Unit.INSTANCE;
    }
}
