/*
 * Holds two shared defaults: a layer block that does nothing and returns Unit, and constraints
 * packed into a long from the bounds 0, Integer.MAX_VALUE, 0, Integer.MAX_VALUE. LayoutMeasurement
 * uses the constraints as its initial cached size.
 */
package app.ui.layout;

import kotlin.jvm.internal.Lambda;

import constraints.ConstraintsFactory;

import kotlin.jvm.functions.Function1;

import graphics.LayerScope;

import kotlin.Unit;

public final class LayoutConstants {

    public static final Function1<LayerScope, Unit> emptyBlock = EmptyBlockFunction.INSTANCE;
    public static final long unboundedConstraints = ConstraintsFactory.create(0, Integer.MAX_VALUE, 0,
            Integer.MAX_VALUE);

    public static final class EmptyBlockFunction extends Lambda implements Function1<LayerScope,
            Unit> {

        public static final EmptyBlockFunction INSTANCE = new EmptyBlockFunction();

        public EmptyBlockFunction() {
            // Arity 1 matches Function1, which invoke takes one argument for.
            super(1);
        }

        @Override
        public Unit invoke(LayerScope chunk) {
            return Unit.INSTANCE;
        }
    }
}
