/*
 * Holds the views of one video tile as they are handed in: root, thumbnail, placeholder and
 * duration label. It finds nothing itself.
 */
package app.player;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * View binding of a video tile (video_item1).
 */
public final class VideoItemBinding {
    public final ConstraintLayout root;
    /**
     * Declared Object although the constructor takes ImageView, so readers must cast back before
     * use.
     */
    public final Object ivThumb;
    public final Object ivThumbPlaceholder;
    public final Object tvDuration;

    public VideoItemBinding(ConstraintLayout root, ImageView ivThumb, ImageView ivThumbPlaceholder, TextView tvDuration) {
        this.root = root;
        this.ivThumb = ivThumb;
        this.ivThumbPlaceholder = ivThumbPlaceholder;
        this.tvDuration = tvDuration;
    }
}
