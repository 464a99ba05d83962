/*
 * Holds one grid folder cell and resolves its four child views in the constructor into a
 * FolderGridItemBinding; unlike the list rows, there is no iv_thumb lookup. ActionClickListener
 * kind 2 reads onItemClick and the adapter position from this holder.
 */
package app.media;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import kotlin.jvm.functions.Function2;

import zenrevo.screencast.screen.mirroring.tvscreencast.R;

import kotlin.Unit;

import app.foldergrid.FolderGridItemBinding;

public final class FolderGridViewHolder extends RecyclerView.ViewHolder
{
    public final FolderGridItemBinding binding;
    public final Context context;
    public final Function2<Object, Integer, Unit> onItemClick;
    public final View rootView;
    
    public FolderGridViewHolder(final Context context, final View rootView, final Function2<Object, ? super Integer, Unit> onItemClick) {
        super(rootView);
        this.context = context;
        this.rootView = rootView;
        this.onItemClick = (Function2<Object, Integer, Unit>)onItemClick;
        // id is advanced before each lookup, so the exception names the first view that is absent;
        // for example, an absent tv_detail stops the chain there even if tv_title exists.
        int id = R.id.cv_thumbnail;
        final CardView cvThumbnail = ViewBindings.findChildViewById(rootView, R.id.cv_thumbnail);
        if (cvThumbnail != null) {
            id = R.id.iv_place_holder;
            final ImageView ivPlaceHolder = ViewBindings.findChildViewById(rootView, R.id.iv_place_holder);
            if (ivPlaceHolder != null) {
                id = R.id.tv_detail;
                final TextView tvDetail = ViewBindings.findChildViewById(rootView, R.id.tv_detail);
                if (tvDetail != null) {
                    id = R.id.tv_title;
                    final TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title);
                    if (tvTitle != null) {
                        // The root view must be a ConstraintLayout, or this cast throws
                        // ClassCastException.
                        this.binding = new FolderGridItemBinding((ConstraintLayout)rootView, cvThumbnail, ivPlaceHolder, tvDetail, tvTitle);
                        return;
                    }
                }
            }
        }
        // Reached only after a null lookup; the NullPointerException carries the absent view's
        // full resource name.
        final String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
