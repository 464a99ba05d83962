/*
 * Records the clicked row by writing its position into the adapter's selectedPosition.
 */
package app.cast.callbacks;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import zenrevo.screencast.screen.mirroring.tvscreencast.ui.activities.CastingAct;

/**
 * Click listener used by the cast selection list.
 */
public final class CastingItemClickListener implements View.OnClickListener {

    public final CastingAct.ItemAdapter adapter;
    public final int position;

    /**
     * Each row gets its own listener with its position fixed when it is created, so a click stores
     * that position.
     */
    public CastingItemClickListener(CastingAct.ItemAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        CastingAct.ItemAdapter adapter = this.adapter;
        int position = this.position;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        // Only the field is set; nothing here refreshes the list.
        adapter.selectedPosition = position;
    }
}
