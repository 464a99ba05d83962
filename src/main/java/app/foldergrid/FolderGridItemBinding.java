/*
 * Holds the five views of one folder tile, passed in already found, so code that fills a tile
 * reads fields instead of searching the layout.
 */
package app.foldergrid;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * View binding of a video folder tile (video_folder_item).
 */
public final class FolderGridItemBinding {
    public final ConstraintLayout root;
    public final CardView cvThumbnail;
    public final ImageView ivPlaceHolder;
    public final TextView count;
    public final TextView title;

    public FolderGridItemBinding(ConstraintLayout root, CardView cvThumbnail, ImageView ivPlaceHolder, TextView tvDetail,
                                 TextView tvTitle) {
        this.root = root;
        this.cvThumbnail = cvThumbnail;
        this.ivPlaceHolder = ivPlaceHolder;
        // The detail view is stored as count and the title view as title, so callers read these
        // names and never tvDetail or tvTitle.
        this.count = tvDetail;
        this.title = tvTitle;
    }
}
