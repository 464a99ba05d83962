/*
 * Completion callback passed to beamImage that clears the view model's busy flag and ignores the
 * numeric code; the message must be a non-null String, or the cast or null check throws before
 * busy is cleared.
 */
package app.cast.callbacks;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import zenrevo.screencast.screen.mirroring.tvscreencast.ui.activities.CastingAct;

public final class CastingStopHandler extends Lambda implements Function2 {
    public final CastingAct activity;

    @Override
    public Object invoke(Object code, Object message) {
        ((Number) code).intValue();
        Intrinsics.checkNotNullParameter((String) message, "<anonymous parameter 1>");
        activity.getViewModel().setBusy(false);
        return Unit.INSTANCE;
    }

    public CastingStopHandler(CastingAct castingAct) {
        super(2);
        this.activity = castingAct;
    }
}
