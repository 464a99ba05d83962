package app.ui.layout;

import collections.LambdaBase;

import constraints.ConstraintsFactory;

import functions.Function1;

import graphics.LayerScope;

import unit.UnitResult;

public final class LayoutConstants {

    public static final Function1<LayerScope, UnitResult> emptyBlock = EmptyBlockFunction.INSTANCE;
    public static final long unboundedConstraints = ConstraintsFactory.create(0, Integer.MAX_VALUE, 0,
            Integer.MAX_VALUE);

    public static final class EmptyBlockFunction extends LambdaBase implements Function1<LayerScope,
            UnitResult> {

        public static final EmptyBlockFunction INSTANCE = new EmptyBlockFunction();

        public EmptyBlockFunction() {
            super(1);
        }

        @Override
        public UnitResult invoke(LayerScope chunk) {
            return UnitResult.INSTANCE;
        }
    }
}
