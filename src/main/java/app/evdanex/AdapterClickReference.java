/*
 * Wraps a MediaDisplayFragment as a two-argument function for adapter item clicks: invoke unboxes
 * the second argument to an int position and passes it, with the item, to the fragment's static
 * onViewCreated$postDataChange, then returns Unit.
 */
package app.evdanex;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.FunctionReferenceImpl;

import kotlin.Unit;

public final class AdapterClickReference extends FunctionReferenceImpl implements Function2 {
    public AdapterClickReference(Object receiver) {
        super(2, receiver, MediaDisplayFragment.class, "onAnyItemInDataAdapterClicked", "onAnyItemInDataAdapterClicked(Ljava/lang/Object;I)V", 0);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // A second argument that is not a Number makes the cast throw ClassCastException.
        MediaDisplayFragment.onViewCreated$postDataChange((MediaDisplayFragment) this.receiver, p1, ((Number) p2).intValue());
        return Unit.INSTANCE;
    }
}
