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

    public final ItemTouchHelper touchHelper;

    public GridItemSelectLambda(ItemTouchHelper touchHelper) {


        super(1);
        this.touchHelper = touchHelper;


    }

    @Override
    public Object invoke(Object item) {
        RecyclerView.ViewHolder it = (RecyclerView.ViewHolder) item;
        Intrinsics.checkNotNullParameter(it, "it");
        touchHelper.startDrag(it);
        return Unit.INSTANCE;
    }


}
