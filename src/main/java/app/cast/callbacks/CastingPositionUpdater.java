/*
 * Kotlin function-reference object of arity one, declared as CastingAct.getCurrentPosition taking
 * an int; invoke unboxes the Integer argument and assigns the field directly rather than calling
 * that method.
 */
package app.cast.callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

import zenrevo.screencast.screen.mirroring.tvscreencast.ui.activities.CastingAct;

/**
 * Bound to a CastingAct; each call stores the reported position in its currentIndex field.
 */
public final class CastingPositionUpdater
        extends FunctionReferenceImpl 
        implements Function1 {

    public CastingPositionUpdater(Object activity) {
        super(
                1,
                activity,
                CastingAct.class,
                "getCurrentPosition",
                "getCurrentPosition(I)V",
                0
        );
    }

    @Override
    public Unit invoke(Object value) {
        // A null argument throws NullPointerException on unboxing and a non-Integer throws
        // ClassCastException, and in both cases currentIndex keeps its old value.
        int position = ((Integer) value).intValue();
        ((CastingAct) this.receiver).currentIndex = position;
        return Unit.INSTANCE;
    }
}
