package discovery;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function2;

import java.util.ArrayList;
import java.util.List;

import n1.GestureDetectorCompat;

import zenrevo.screencast.screen.mirroring.tvscreencast.R;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

import app.listeners.ClickListenerAction;
import app.touch.ItemTouchCallback;
import app.ui.QueueAdapter;
import app.ui.VideoAdapter;
import app.util.ViewFinder;
import app.viewbinding.PlayerDialogBinding;

/**
 * Dialog anchored to the bottom that lists items with drag reordering. useVideoAdapter chooses
 * VideoAdapter or QueueAdapter.
 */
public final class PlayerVideoListDialog extends Dialog {
    public static final int DEFAULT_VALUE = 0;
    public PlayerDialogBinding binding;
    public final Function2<Object, Integer, Unit> onSelect;
    public VideoAdapter videoAdapter;
    public QueueAdapter audioAdapter;

    public final boolean useVideoAdapter;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(1);
        View view = this.getLayoutInflater().inflate(R.layout.player_video_list_dialog, null, false);
        // missingId follows each lookup, so the exception at the end names the first absent view.
        int missingId = R.id.close;
        ImageView closeButton = (ImageView) ViewFinder.findChildViewById(view, R.id.close);
        if (closeButton != null) {
            // This id comes from the com.connectsdk R class, not the app's own R.
            missingId = com.connectsdk.R.id.recycler_view;
            RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(view, com.connectsdk.R.id.recycler_view);
            if (recyclerView != null) {
                missingId = R.id.tv_title;
                TextView titleView = (TextView) ViewFinder.findChildViewById(view, R.id.tv_title);
                if (titleView != null) {
                    ConstraintLayout rootLayout = (ConstraintLayout) view;
                    this.binding = new PlayerDialogBinding(rootLayout, closeButton, recyclerView, titleView);
                    this.setContentView((ConstraintLayout) this.binding.root);

                    Window window = this.getWindow();
                    if (window != null) {
                        // Full width with wrap-content height. Gravity 80 is Gravity.BOTTOM, and
                        // the transparent decor background lets the layout's shape show.
                        window.setLayout(-1, -2);
                        window.getAttributes().gravity = 80;
                        window.getDecorView().setBackgroundColor(0);
                    }

                    // Drag moves flow through PlaylistMoveListener into whichever adapter gets
                    // created below.
                    PlaylistMoveListener listener = new PlaylistMoveListener(this);
                    ItemTouchCallback itemTouchCallback = new ItemTouchCallback(listener);
                    ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemTouchCallback);
                    PlayerDialogBinding temp = this.binding;
                    // binding was assigned just above, so this check and the later ones never fire
                    // here.
                    if (temp == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }

                    ((ImageView) temp.closeButton).setOnClickListener(new ClickListenerAction(this));
                    temp = this.binding;
                    if (temp == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }

                    RecyclerView listView = (RecyclerView) temp.recyclerView;
                    RecyclerView.Adapter adapter;
                    Context context;
                    // Each creation assigns only one of videoAdapter and audioAdapter.
                    if (this.useVideoAdapter) {
                        context = this.getContext();
                        Intrinsics.checkNotNullExpressionValue(context, "context");
                        Function2<Object, Integer, Unit> selectCallback = this.onSelect;
                        // The touch helper goes into the adapter through a select lambda, so
                        // selecting an item passes its holder to the helper.
                        ListItemSelectLambda selectLambda = new ListItemSelectLambda(itemTouchHelper);
                        VideoAdapter videoAdapter = new VideoAdapter(context, true, selectCallback, selectLambda);
                        adapter = videoAdapter;
                        this.videoAdapter = videoAdapter;
                    } else {
                        context = this.getContext();
                        Intrinsics.checkNotNullExpressionValue(context, "context");
                        Function2<Object, Integer, Unit> selectCallback = this.onSelect;
                        GridItemSelectLambda selectLambda = new GridItemSelectLambda(itemTouchHelper);
                        QueueAdapter queueAdapter = new QueueAdapter(context, true, selectCallback, selectLambda);
                        adapter = queueAdapter;
                        this.audioAdapter = queueAdapter;
                    }
                    listView.setAdapter(adapter);

                    temp = this.binding;
                    if (temp == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }

                    RecyclerView targetView = (RecyclerView) temp.recyclerView;
                    // Attach the touch helper to the list, detaching it from the previous one first
                    RecyclerView attachedView = itemTouchHelper.r;
                    // When the helper is already on this list, nothing changes.
                    if (attachedView != targetView) {
                        // Detaching removes the touch listener and child-attach listener, ends
                        // recover animations, recycles the velocity tracker and drops the gesture
                        // objects.
                        if (attachedView != null) {
                            attachedView.b0(itemTouchHelper);
                            RecyclerView currentView = itemTouchHelper.r;
                            RecyclerView.OnItemTouchListener touchListener = itemTouchHelper.z;
                            currentView.C.remove(touchListener);
                            if (currentView.D == touchListener) {
                                currentView.D = null;
                            }
                            List<RecyclerView.OnChildAttachStateChangeListener> attachListeners = itemTouchHelper.r.O;
                            if (attachListeners != null) {
                                attachListeners.remove(itemTouchHelper);
                            }
                            for (int index = itemTouchHelper.p.size() - 1; index >= 0; index--) {
                                ItemTouchHelper.RecoverAnimation recoverAnimation = itemTouchHelper.p.get(0);
                                itemTouchHelper.m.a(recoverAnimation.e);
                            }
                            itemTouchHelper.p.clear();
                            itemTouchHelper.w = null;
                            VelocityTracker velocityTracker = itemTouchHelper.t;
                            if (velocityTracker != null) {
                                velocityTracker.recycle();
                                itemTouchHelper.t = null;
                            }
                            ItemTouchHelper.ItemTouchHelperGestureListener gestureListener = itemTouchHelper.y;
                            if (gestureListener != null) {
                                gestureListener.a = false;
                                itemTouchHelper.y = null;
                            }
                            if (itemTouchHelper.x != null) {
                                itemTouchHelper.x = null;
                            }
                        }
                        // The new list's resources supply the swipe escape velocities, and its
                        // context supplies the touch slop.
                        itemTouchHelper.r = targetView;
                        if (targetView != null) {
                            Resources resources = targetView.getResources();
                            itemTouchHelper.f = resources.getDimension(com.connectsdk.R.dimen.item_touch_helper_swipe_escape_velocity);
                            itemTouchHelper.g = resources.getDimension(com.connectsdk.R.dimen.item_touch_helper_swipe_escape_max_velocity);
                            itemTouchHelper.q = ViewConfiguration.get(itemTouchHelper.r.getContext()).getScaledTouchSlop();
                            itemTouchHelper.r.g(itemTouchHelper);
                            RecyclerView currentView = itemTouchHelper.r;
                            RecyclerView.OnItemTouchListener touchListener = itemTouchHelper.z;
                            currentView.C.add(touchListener);
                            RecyclerView helperView = itemTouchHelper.r;
                            // The child-attach listener list is created on first use.
                            if (helperView.O == null) {
                                helperView.O = new ArrayList<>();
                            }
                            helperView.O.add(itemTouchHelper);
                            // A new gesture listener and detector are built for each attachment.
                            itemTouchHelper.y = itemTouchHelper.new ItemTouchHelperGestureListener();
                            Context helperContext = itemTouchHelper.r.getContext();
                            ItemTouchHelper.ItemTouchHelperGestureListener gestureListener = itemTouchHelper.y;
                            itemTouchHelper.x = new GestureDetectorCompat(helperContext, gestureListener);
                        }
                    }
                    return;
                }
            }
        }
        // Thrown when the layout lacks the close button, the list or the title. The message
        // carries the resource name.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    public PlayerVideoListDialog(Context context, boolean useVideoAdapter, Function2<Object, ? super Integer, Unit> onSelect) {
        super(context, R.style.DialogCustomTheme);
        this.useVideoAdapter = useVideoAdapter;
        // Unchecked cast from a wildcard Integer parameter to Integer.
        this.onSelect = (Function2<Object, Integer, Unit>) onSelect;
    }
}
