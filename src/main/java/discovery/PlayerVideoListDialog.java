/*
 * A full-width dialog at the bottom of the screen that lists items in a RecyclerView whose rows
 * can be dragged into a new order. onCreate binds the close button, the list and the title. It
 * builds an ItemTouchHelper from an ItemTouchCallback around a PlaylistMoveListener, then picks
 * VideoAdapter or QueueAdapter by useVideoAdapter. The adapter gets the onSelect callback and a
 * lambda that starts drags on that same helper, and the helper is attached to the list last.
 * During a drag the move listener swaps entries in whichever adapter field this dialog set.
 */
package discovery;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function2;

import java.util.ArrayList;
import java.util.List;


import zenrevo.screencast.screen.mirroring.tvscreencast.R;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

import app.listeners.ClickListenerAction;
import app.touch.ItemTouchCallback;
import app.ui.QueueAdapter;
import app.ui.VideoAdapter;
import androidx.viewbinding.ViewBindings;
import app.viewbinding.PlayerDialogBinding;

public final class PlayerVideoListDialog extends Dialog {
    public PlayerDialogBinding binding;
    /**
     * Handed unchanged to whichever adapter is built.
     */
    public final Function2<Object, Integer, Unit> onSelect;
    /**
     * Only one of videoAdapter and audioAdapter is assigned in onCreate, and the other stays null.
     * PlaylistMoveListener uses that to tell which list to reorder.
     */
    public VideoAdapter videoAdapter;
    public QueueAdapter audioAdapter;

    /**
     * Fixed at construction. True selects VideoAdapter, false selects QueueAdapter.
     */
    public final boolean useVideoAdapter;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = this.getLayoutInflater().inflate(R.layout.player_video_list_dialog, null, false);
        // missingId moves forward before each lookup, so a failure reports the first absent view.
        int missingId = R.id.close;
        ImageView closeButton = (ImageView) ViewBindings.findChildViewById(view, R.id.close);
        if (closeButton != null) {
            missingId = R.id.recycler_view;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recycler_view);
            if (recyclerView != null) {
                missingId = R.id.tv_title;
                TextView titleView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_title);
                if (titleView != null) {
                    // Assumes the layout root is a ConstraintLayout. Any other root type fails
                    // this cast.
                    ConstraintLayout rootLayout = (ConstraintLayout) view;
                    this.binding = new PlayerDialogBinding(rootLayout, closeButton, recyclerView, titleView);
                    this.setContentView(this.binding.root);

                    Window window = this.getWindow();
                    if (window != null) {
                        // Full width with wrap-content height at the bottom, and
                        // the transparent decor background lets the layout's shape show.
                        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        window.getAttributes().gravity = Gravity.BOTTOM;
                        window.getDecorView().setBackgroundColor(Color.TRANSPARENT);
                    }

                    // The listener reads the adapter fields only when a move happens, so creating
                    // it before the adapters exist is fine.
                    PlaylistMoveListener listener = new PlaylistMoveListener(this);
                    ItemTouchCallback itemTouchCallback = new ItemTouchCallback(listener);
                    ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemTouchCallback);
                    PlayerDialogBinding temp = this.binding;
                    // binding was assigned just above, so this branch only guards a null that
                    // cannot occur here.
                    if (temp == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }

                    temp.closeButton.setOnClickListener(new ClickListenerAction(this));
                    temp = this.binding;
                    if (temp == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }

                    RecyclerView listView = temp.recyclerView;
                    RecyclerView.Adapter adapter;
                    Context context;
                    if (this.useVideoAdapter) {
                        context = this.getContext();
                        Intrinsics.checkNotNullExpressionValue(context, "context");
                        Function2<Object, Integer, Unit> selectCallback = this.onSelect;
                        // The adapter calls this lambda to start a drag. It starts the drag on the
                        // helper attached below, so drags started from rows feed the same
                        // callback.
                        ListItemSelectLambda selectLambda = new ListItemSelectLambda(itemTouchHelper);
                        VideoAdapter videoAdapter = new VideoAdapter(context, true, selectCallback, selectLambda);
                        adapter = videoAdapter;
                        this.videoAdapter = videoAdapter;
                    } else {
                        context = this.getContext();
                        Intrinsics.checkNotNullExpressionValue(context, "context");
                        Function2<Object, Integer, Unit> selectCallback = this.onSelect;
                        GridItemSelectLambda selectLambda = new GridItemSelectLambda(itemTouchHelper);
                        // Same wiring as the video branch, but with QueueAdapter stored in
                        // audioAdapter.
                        QueueAdapter queueAdapter = new QueueAdapter(context, true, selectCallback, selectLambda);
                        adapter = queueAdapter;
                        this.audioAdapter = queueAdapter;
                    }
                    // The adapter is set before the helper is attached, so the helper works on a
                    // list that is already populated.
                    listView.setAdapter(adapter);

                    temp = this.binding;
                    if (temp == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }

                    RecyclerView targetView = temp.recyclerView;
                    // Attach the touch helper to the list, detaching it from the previous one first
                    itemTouchHelper.attachToRecyclerView(targetView);
                    return;
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    /**
     * onSelect is stored with an unchecked cast. It accepts Integer or any supertype as its second
     * argument, so the Integer positions passed to it stay valid.
     */
    public PlayerVideoListDialog(Context context, boolean useVideoAdapter, Function2<Object, ? super Integer, Unit> onSelect) {
        super(context, R.style.DialogCustomTheme);
        this.useVideoAdapter = useVideoAdapter;
        this.onSelect = (Function2<Object, Integer, Unit>) onSelect;
    }
}
