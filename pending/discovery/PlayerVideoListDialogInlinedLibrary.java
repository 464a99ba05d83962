/*
 * Moves an ItemTouchHelper from the RecyclerView it holds onto targetView. The old view is torn
 * down first: the helper and its touch listener leave that view's lists, the p list is emptied,
 * and the velocity tracker and gesture objects are released. Setup then stores targetView, reads
 * two dimensions and the scaled touch slop from it, registers the helper and listener with it, and
 * builds a new gesture listener and GestureDetectorCompat.
 */
package discovery;

import n1.GestureDetectorCompat;

/*
 * Library internals that the original build inlined into PlayerVideoListDialog.onCreate: androidx
 * RecyclerView's ItemTouchHelper.attachToRecyclerView (destroyCallbacks and setupCallbacks) under
 * obfuscated member names. PlayerVideoListDialog now calls itemTouchHelper.attachToRecyclerView; the app does
 * not use these lines and they are not compiled.
 */
final class PlayerVideoListDialogInlinedLibrary {
    /**
     * Passing null as targetView only detaches; passing the view already held returns with nothing
     * changed, since the comparison is by identity.
     */
    static void attach(ItemTouchHelper itemTouchHelper, RecyclerView targetView) {
                    RecyclerView attachedView = itemTouchHelper.r;
                    if (attachedView != targetView) {
                        if (attachedView != null) {
                            attachedView.b0(itemTouchHelper);
                            RecyclerView currentView = itemTouchHelper.r;
                            RecyclerView.OnItemTouchListener touchListener = itemTouchHelper.z;
                            currentView.C.remove(touchListener);
                            // When D still points at the same listener it is nulled too, so the
                            // old view keeps no reference to it.
                            if (currentView.D == touchListener) {
                                currentView.D = null;
                            }
                            // O can be null when nothing was ever added to it, hence the check
                            // before removing.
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
                            // The tracker is recycled and its field nulled, so a later attach
                            // starts without one.
                            if (velocityTracker != null) {
                                velocityTracker.recycle();
                                itemTouchHelper.t = null;
                            }
                            ItemTouchHelper.ItemTouchHelperGestureListener gestureListener = itemTouchHelper.y;
                            if (gestureListener != null) {
                                // The flag is set on the old listener object before the helper
                                // drops it, so anything still holding that object sees the changed
                                // value.
                                gestureListener.a = false;
                                itemTouchHelper.y = null;
                            }
                            if (itemTouchHelper.x != null) {
                                itemTouchHelper.x = null;
                            }
                        }
                        // Assigned before the null check, so attach(helper, null) leaves the
                        // helper holding no view.
                        itemTouchHelper.r = targetView;
                        if (targetView != null) {
                            Resources resources = targetView.getResources();
                            // getDimension returns pixels, so both values follow the density of
                            // the new view's display.
                            itemTouchHelper.f = resources.getDimension(com.connectsdk.R.dimen.item_touch_helper_swipe_escape_velocity);
                            itemTouchHelper.g = resources.getDimension(com.connectsdk.R.dimen.item_touch_helper_swipe_escape_max_velocity);
                            itemTouchHelper.q = ViewConfiguration.get(itemTouchHelper.r.getContext()).getScaledTouchSlop();
                            itemTouchHelper.r.g(itemTouchHelper);
                            RecyclerView currentView = itemTouchHelper.r;
                            RecyclerView.OnItemTouchListener touchListener = itemTouchHelper.z;
                            currentView.C.add(touchListener);
                            RecyclerView helperView = itemTouchHelper.r;
                            // O is created lazily, so the first helper attached to a view
                            // allocates the list.
                            if (helperView.O == null) {
                                helperView.O = new ArrayList<>();
                            }
                            helperView.O.add(itemTouchHelper);
                            // A new gesture listener is built on each attach because detach
                            // dropped the old one; as an inner class it is bound to this helper.
                            itemTouchHelper.y = itemTouchHelper.new ItemTouchHelperGestureListener();
                            Context helperContext = itemTouchHelper.r.getContext();
                            ItemTouchHelper.ItemTouchHelperGestureListener gestureListener = itemTouchHelper.y;
                            itemTouchHelper.x = new GestureDetectorCompat(helperContext, gestureListener);
                        }
                    }
    }
}
