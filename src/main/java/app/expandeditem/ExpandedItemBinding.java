/*
 * Finds the seven views of one play-queue row by id once, when bind wraps the row's root, and
 * keeps them in fields so later reads need no search. Every field is typed Object, so callers must
 * cast it to the view type they use.
 */
package app.expandeditem;

import android.view.View;

import zenrevo.screencast.screen.mirroring.tvscreencast.R;

/**
 * View binding of a play-queue row (video_item_queue), shared by the audio and video queues.
 */
public final class ExpandedItemBinding {
    public final Object clItem;
    public final Object ivPlaceHolder;
    public final Object ivThumb;
    public final Object ivDragHandle;
    public final Object tvTitle;
    public final Object tvDetail;
    public final Object tvDuration;

    private ExpandedItemBinding(View root) {
        // findViewById returns null for an id that is not under this root, and that null is stored
        // as is.
        clItem = root.findViewById(R.id.cl_item);
        ivPlaceHolder = root.findViewById(R.id.iv_place_holder);
        ivThumb = root.findViewById(R.id.iv_thumb);
        ivDragHandle = root.findViewById(R.id.iv_drag_handle);
        tvTitle = root.findViewById(R.id.tv_title);
        tvDetail = root.findViewById(R.id.tv_detail);
        tvDuration = root.findViewById(R.id.tv_duration);
    }

    public static ExpandedItemBinding bind(View root) {
        return new ExpandedItemBinding(root);
    }
}
