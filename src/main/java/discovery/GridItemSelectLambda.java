package discovery;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import cc.Function1;

import collections.Lambda;

import u8.Intrinsics;

import ub.Unit;

/**
 * Hands the selected view holder to the touch helper through s(). An argument that is not a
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
        Intrinsics.h(it, "it");
        adapter.s(it);
        return Unit.a;
    }


}
