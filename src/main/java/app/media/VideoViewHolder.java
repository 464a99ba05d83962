/*
 * Holds one video row, resolving its views on each bindVideoItem call and then filling them from a
 * PhoneVideo. When isCompact is false it looks up three views into a VideoItemBinding, and a
 * NullPointerException names the first one absent. When isCompact is true it passes the root to
 * ExpandedItemBinding.bind. The plain layout shows only the thumbnail and duration. The compact
 * one also shows a placeholder, title and folder, and gets a drag-handle touch listener and a
 * selected-row highlight. Clicks go through ActionClickListener kind 3 to onItemClick.
 */
package app.media;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.connection.AppUtils;

import app.expandeditem.ExpandedItemBinding;

import zenrevo.screencast.screen.mirroring.tvscreencast.R;

import kotlin.Unit;

import app.cast.callbacks.ViewTouchListener;

import app.player.VideoItemBinding;

@SuppressLint({ "ClickableViewAccessibility" })
public final class VideoViewHolder extends RecyclerView.ViewHolder
{
    // Null until the first non-compact bind, and rebuilt by each later one.
    public VideoItemBinding binding;
    public final Context context;
    public final boolean isCompact;
    public ExpandedItemBinding includedBinding;
    public final Function2<Object, Integer, Unit> onItemClick;
    public Function1<? super RecyclerView.ViewHolder, Unit> onItemBound;
    public final View rootView;
    
    public VideoViewHolder(final Context context, final View rootView, final Function2<Object, ? super Integer, Unit> onItemClick, final boolean isCompact, final Function1<? super RecyclerView.ViewHolder, Unit> onItemBound) {
        super(rootView);
        this.isCompact = isCompact;
        this.onItemBound = onItemBound;
        this.context = context;
        this.rootView = rootView;
        this.onItemClick = (Function2<Object, Integer, Unit>)onItemClick;
    }
    
    // Only one of binding and includedBinding is assigned, chosen by the final isCompact flag.
    // selectedPosition is matched against getAdapterPosition() to pick the highlighted row.
    public final void bindVideoItem(final PhoneVideo videoItem, final int selectedPosition) {
        // Resolve the views of whichever layout this holder was inflated with
        bind:
        {
            if (!this.isCompact) {
                // id is updated before each lookup, so a failure names the view that was not
                // found; a layout without iv_thumb_placeholder, for example, fails with that name.
                int id = R.id.iv_thumb;
                final ImageView ivThumb = ViewBindings.findChildViewById(this.rootView, R.id.iv_thumb);
                if (ivThumb != null) {
                    id = R.id.iv_thumb_placeholder;
                    final ImageView ivThumbPlaceholder = ViewBindings.findChildViewById(this.rootView, R.id.iv_thumb_placeholder);
                    if (ivThumbPlaceholder != null) {
                        id = R.id.tv_duration;
                        final TextView tvDuration = ViewBindings.findChildViewById(this.rootView, R.id.tv_duration);
                        if (tvDuration != null) {
                            // The root must be a ConstraintLayout, or this cast throws
                            // ClassCastException.
                            this.binding = new VideoItemBinding((ConstraintLayout)this.rootView, ivThumb, ivThumbPlaceholder, tvDuration);
                            break bind;
                        }
                    }
                }
                final String resourceName = this.rootView.getResources().getResourceName(id);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            this.includedBinding = ExpandedItemBinding.bind(this.rootView);
        }
        final Context context = this.context;
        // A null context skips all listeners and content, though the bindings above are still
        // resolved.
        if (context != null) {
            // This is the holder's only click listener; at click time ActionClickListener kind 3
            // passes videoItem and the then-current adapter position to onItemClick.
            this.rootView.setOnClickListener(new ActionClickListener(this, videoItem));
            final VideoItemBinding binding = this.binding;
            if (binding != null) {
                final ImageView ivThumb = (ImageView)binding.ivThumb;
                // Both layouts load the thumbnail from videoUri; the plain layout sets no
                // placeholder image or title.
                AppUtils.loadImage(context, ivThumb, videoItem.videoUri);
                ((TextView)binding.tvDuration).setText(videoItem.duration);
            }
            final ExpandedItemBinding includedBinding = this.includedBinding;
            if (includedBinding != null) {
                ((ImageView)includedBinding.ivPlaceHolder).setImageResource(R.drawable.ic_video_place_holder);
                final ImageView ivThumb = (ImageView)includedBinding.ivThumb;
                AppUtils.loadImage(context, ivThumb, videoItem.videoUri);
                ((TextView)includedBinding.tvTitle).setText(videoItem.displayName);
                ((TextView)includedBinding.tvDetail).setText(videoItem.folderName);
                ((TextView)includedBinding.tvDuration).setText(videoItem.duration);
                ((ImageView)includedBinding.ivDragHandle).setOnTouchListener(new ViewTouchListener(this));
                // Recycled holders carry the previous row's style, so the else branch must reset
                // it: background resource 0 removes the background, and the title goes back to
                // white.
                if (this.getAdapterPosition() == selectedPosition) {
                    ((ConstraintLayout)includedBinding.clItem).setBackgroundResource(R.color.selectedColor);
                    ((TextView)includedBinding.tvTitle).setTextColor(ContextCompat.getColor(context, R.color.colorAccent));
                }
                else {
                    ((ConstraintLayout)includedBinding.clItem).setBackgroundResource(0);
                    ((TextView)includedBinding.tvTitle).setTextColor(ContextCompat.getColor(context, R.color.white));
                }
            }
        }
    }
}
