/*
 * Holds one folder list row and resolves its five child views in the constructor into a
 * ListItemBinding. It uses the same lookup chain as AlbumArtistViewHolder but passes 1 as the
 * binding's last argument. ActionClickListener kind 1 pairs it with an AudioFolder and reads
 * onItemClick and the adapter position from it.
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

import app.itembinding.ListItemBinding;

public final class FolderViewHolder extends RecyclerView.ViewHolder
{
    public final ListItemBinding binding;
    public final Context context;
    public final Function2<Object, Integer, Unit> onItemClick;
    public final View rootView;
    
    public FolderViewHolder(final Context context, final View rootView, final Function2<Object, ? super Integer, Unit> onItemClick) {
        super(rootView);
        this.context = context;
        this.rootView = rootView;
        this.onItemClick = (Function2<Object, Integer, Unit>)onItemClick;
        // Each lookup runs only if the previous one found its view, and id is updated first, so on
        // failure it names exactly the view that was not found.
        int id = R.id.cv_thumbnail;
        final CardView cvThumbnail = ViewBindings.findChildViewById(rootView, R.id.cv_thumbnail);
        if (cvThumbnail != null) {
            id = R.id.iv_place_holder;
            final ImageView ivPlaceHolder = ViewBindings.findChildViewById(rootView, R.id.iv_place_holder);
            if (ivPlaceHolder != null) {
                id = R.id.iv_thumb;
                final ImageView ivThumb = ViewBindings.findChildViewById(rootView, R.id.iv_thumb);
                if (ivThumb != null) {
                    id = R.id.tv_detail;
                    final TextView tvDetail = ViewBindings.findChildViewById(rootView, R.id.tv_detail);
                    if (tvDetail != null) {
                        id = R.id.tv_title;
                        final TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title);
                        if (tvTitle != null) {
                            // The root is cast to ConstraintLayout; any other root type throws
                            // ClassCastException here instead of the NullPointerException below.
                            this.binding = new ListItemBinding((ConstraintLayout)rootView, cvThumbnail, ivPlaceHolder, ivThumb, tvDetail, tvTitle, 1);
                            return;
                        }
                    }
                }
            }
        }
        // Example: a layout lacking tv_title gets past four lookups, and the message ends with the
        // package:id/tv_title name.
        final String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
