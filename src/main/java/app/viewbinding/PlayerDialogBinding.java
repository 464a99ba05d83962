/*
 * Keeps the root, close button and video list of the player's video-list dialog as the constructor
 * receives them, finding nothing itself.
 */
package app.viewbinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding of R.layout.player_video_list_dialog; PlayerVideoListDialog finds the views.
 */
public final class PlayerDialogBinding {
    public final ConstraintLayout root;
    public final ImageView closeButton;
    public final RecyclerView recyclerView;

    /**
     * Callers must pass views already found in that layout; nothing here checks them for null.
     */
    public PlayerDialogBinding(ConstraintLayout root, ImageView closeButton, RecyclerView recyclerView, TextView tvTitle) {
        this.root = root;
        this.closeButton = closeButton;
        this.recyclerView = recyclerView;
    }
}
