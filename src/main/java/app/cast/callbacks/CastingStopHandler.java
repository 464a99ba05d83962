package app.cast.callbacks;

import checks.Intrinsics;

import functions.TwoArgFunction;

import collections.LambdaBase;

import unit.UnitResult;

import zenrevo.screencast.screen.mirroring.tvscreencast.ui.activities.CastingAct;

/**
 * Two-argument callback that turns off the casting flag on the activity's view model. Both
 * arguments are type-checked but never used.
 */
public final class CastingStopHandler extends LambdaBase implements TwoArgFunction {
    public final CastingAct activity;

    @Override // functions.TwoArgFunction
    public Object invoke(Object obj, Object str) {
        ((Number) obj).intValue();
        Intrinsics.checkNotNullParameter((String) str, "<anonymous parameter 1>");
        activity.getViewModel().setCasting(false);
        return UnitResult.INSTANCE;
    }

    public CastingStopHandler(CastingAct castingAct) {
        super(2);
        this.activity = castingAct;
    }
}
