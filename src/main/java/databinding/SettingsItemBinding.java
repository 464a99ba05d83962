/*
 * Holds the six views of one settings row exactly as given. It inflates and looks up nothing, so
 * its builder must find the views first.
 */
package databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/** The views of a settings row (layout settings_item1). */
public final class SettingsItemBinding {
    public final ConstraintLayout root;
    public final ImageView ad;
    public final ImageView cvThumbnail;
    public final ImageView ivArrow;
    public final TextView tvDetail;
    public final TextView tvTitle;

    /**
     * Arguments map to fields by position, so swapping two ImageViews compiles but wires the wrong
     * view.
     */
    public SettingsItemBinding(ConstraintLayout root, ImageView ad, ImageView cvThumbnail, ImageView ivArrow, TextView tvDetail, TextView tvTitle) {
        this.root = root;
        this.ad = ad;
        this.cvThumbnail = cvThumbnail;
        this.ivArrow = ivArrow;
        this.tvDetail = tvDetail;
        this.tvTitle = tvTitle;
    }
}
