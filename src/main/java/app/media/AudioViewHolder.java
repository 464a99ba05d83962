/*
 * Holds one audio row whose views are resolved on each bindAudioItem call rather than in the
 * constructor. isCompact, fixed at construction, picks the layout. When false, five views are
 * resolved into a ListItemBinding, and a NullPointerException names the first one absent. When
 * true, the root is handed to ExpandedItemBinding.bind. With a non-null context the row is then
 * filled from the PhoneAudio item, and the compact layout also gets a duration, a drag-handle
 * touch listener and a highlight for the selected position. Clicks reach onItemClick through
 * AudioClickListener with the item and the current adapter position.
 */
package app.media;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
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

import app.itembinding.ListItemBinding;

@SuppressLint("ClickableViewAccessibility")
public final class AudioViewHolder extends RecyclerView.ViewHolder
{
    /**
     * Null until the first non-compact bind; each later bind replaces it with a new binding.
     */
    public ListItemBinding binding;
    public final Context context;
    public final boolean isCompact;
    /**
     * Null until the first compact bind, and never set when isCompact is false.
     */
    public ExpandedItemBinding includedBinding;
    public final Function2<Object, Integer, Unit> onItemClick;
    public Function1<? super RecyclerView.ViewHolder, Unit> onItemBound;
    public final View rootView;

    public AudioViewHolder(final Context context, final View rootView, final Function2<Object, ? super Integer, Unit> onItemClick, final boolean isCompact, final Function1<? super RecyclerView.ViewHolder, Unit> onItemBound) {
        super(rootView);
        this.isCompact = isCompact;
        this.onItemBound = onItemBound;
        this.context = context;
        this.rootView = rootView;
        this.onItemClick = (Function2<Object, Integer, Unit>)onItemClick;
    }
    
    public final void bindAudioItem(final PhoneAudio audioItem, final int selectedPosition) {
        // Resolve the views of whichever layout this holder was inflated with
        bind:
        {
            if (!this.isCompact) {
                // Tracks the view being looked up so the exception below can name the first absent
                // one.
                int id = R.id.cv_thumbnail;
                final CardView cvThumbnail = ViewBindings.findChildViewById(this.rootView, R.id.cv_thumbnail);
                if (cvThumbnail != null) {
                    id = R.id.iv_place_holder;
                    final ImageView ivPlaceHolder = ViewBindings.findChildViewById(this.rootView, R.id.iv_place_holder);
                    if (ivPlaceHolder != null) {
                        id = R.id.iv_thumb;
                        final ImageView ivThumb = ViewBindings.findChildViewById(this.rootView, R.id.iv_thumb);
                        if (ivThumb != null) {
                            id = R.id.tv_detail;
                            final TextView tvDetail = ViewBindings.findChildViewById(this.rootView, R.id.tv_detail);
                            if (tvDetail != null) {
                                id = R.id.tv_title;
                                final TextView tvTitle = ViewBindings.findChildViewById(this.rootView, R.id.tv_title);
                                if (tvTitle != null) {
                                    this.binding = new ListItemBinding((ConstraintLayout)this.rootView, cvThumbnail, ivPlaceHolder, ivThumb, tvDetail, tvTitle, 2);
                                    break bind;
                                }
                            }
                        }
                    }
                }
                final String resourceName = this.rootView.getResources().getResourceName(id);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            // Only this branch assigns includedBinding, so binding stays null for a compact
            // holder.
            this.includedBinding = ExpandedItemBinding.bind(this.rootView);
        }
        final Context context = this.context;
        // With a null context the layout is still resolved above, but no listener or content is
        // set.
        if (context != null) {
            // A View keeps one click listener, so the kind 1 or kind 2 listener set below replaces
            // this one; all three kinds make the same onItemClick call.
            this.rootView.setOnClickListener(new AudioClickListener(this, audioItem, 0));
            final ListItemBinding binding = this.binding;
            if (binding != null) {
                binding.ivPlaceHolder.setImageResource(R.drawable.iv_audio_place_holder);
                this.rootView.setOnClickListener(new AudioClickListener(this, audioItem, 1));
                // The placeholder resource is set before the thumbnail load from albumArtUri
                // starts.
                AppUtils.loadImage(context, binding.ivThumb, audioItem.albumArtUri);
                binding.tvTitle.setText(audioItem.fileTitle);
                binding.tvDetail.setText(audioItem.folderName);
            }
            final ExpandedItemBinding includedBinding = this.includedBinding;
            if (includedBinding != null) {
                this.rootView.setOnClickListener(new AudioClickListener(this, audioItem, 2));
                ((ImageView)includedBinding.ivPlaceHolder).setImageResource(R.drawable.iv_audio_place_holder);
                final ImageView ivThumb = (ImageView)includedBinding.ivThumb;
                AppUtils.loadImage(context, ivThumb, audioItem.albumArtUri);
                ((TextView)includedBinding.tvTitle).setText(audioItem.fileTitle);
                ((TextView)includedBinding.tvDetail).setText(audioItem.folderName);
                ((TextView)includedBinding.tvDuration).setText(audioItem.audioDuration);
                ((ImageView)includedBinding.ivDragHandle).setOnTouchListener(new ViewTouchListener(this));
                // Holders are recycled, so both branches run on every bind, and the else branch
                // clears any highlight a holder carries from an earlier row. Example: with
                // selectedPosition 3, only the holder at adapter position 3 gets selectedColor and
                // the accent title. A value that no row has leaves every row plain.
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
