package discovery;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

/**
 * Hands the selected view holder to the touch helper through startDrag(). An argument that is not a
 * ViewHolder fails the cast.
 */
public final class GridItemSelectLambda extends Lambda implements Function1 {

    public final ItemTouchHelper adapter;

    public GridItemSelectLambda(ItemTouchHelper adapter) {


        super(1);
        this.adapter = adapter;


    }

    @Override
    public Object invoke(Object img) {
        RecyclerView.ViewHolder it = (RecyclerView.ViewHolder) img;
        Intrinsics.checkNotNullParameter(it, "it");
        adapter.startDrag(it);
        return Unit.INSTANCE;
    }


}
