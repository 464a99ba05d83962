package app.itembinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * View binding of the audio rows and the audio folder, album and artist tiles (audio_layout1,
 * audio_folder_item, album_artist_item). The audio row reads the views under their ids' names
 * (tvTitle, ...), the library list under what they show (title, ...).
 */
public final class ListItemBinding {
    public final ConstraintLayout root;
    public final CardView cvThumbnail;
    public final ImageView ivPlaceHolder;
    public final ImageView ivThumb;
    public final TextView tvDetail;
    public final TextView tvTitle;
    public final ImageView icon;
    public final ImageView thumbnail;
    public final TextView count;
    public final TextView title;

    /** layoutKind tells which of the three layouts was bound (0 album/artist, 1 folder, 2 audio). */
    public ListItemBinding(ConstraintLayout root, CardView cvThumbnail, ImageView ivPlaceHolder, ImageView ivThumb,
                           TextView tvDetail, TextView tvTitle, int layoutKind) {
        this.root = root;
        this.cvThumbnail = cvThumbnail;
        this.ivPlaceHolder = ivPlaceHolder;
        this.ivThumb = ivThumb;
        this.tvDetail = tvDetail;
        this.tvTitle = tvTitle;
        this.icon = ivPlaceHolder;
        this.thumbnail = ivThumb;
        this.count = tvDetail;
        this.title = tvTitle;
    }
}
