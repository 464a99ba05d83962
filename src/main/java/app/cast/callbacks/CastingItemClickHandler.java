/*
 * Handles clicks on items of a CastingAct adapter, bound as a function reference to the activity's
 * somethingWasClickedInTheAdapter. Each click first checks wifi, and without it shows the
 * activity's wifi dialog if one exists. A PhotoAlbum click swaps the main screen for an album
 * screen: it hides the main lists, titles a header with the last path segment of the album name,
 * fills a new three-column photo grid and wires the back button. A PhonePhoto click beams the
 * photo through the activity's beamer, or, with no beamer, opens the device discovery dialog,
 * binding the discovery service first when it is not running.
 */
package app.cast.callbacks;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.GridLayoutManager;

import java.util.List;
import java.util.Objects;
import java.util.Vector;

import app.connection.AppUtils;
import app.connection.ContextUtils;
import app.core.MultiTask;
import app.media.PhonePhoto;
import app.media.PhotoAlbum;
import cast.AdController;
import discovery.DeviceDiscoveryDialog;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import zenrevo.screencast.screen.mirroring.tvscreencast.R;
import zenrevo.screencast.screen.mirroring.tvscreencast.ui.activities.CastingAct;
import zenrevo.screencast.screen.mirroring.tvscreencast.utils.DisplayDiscoverService;

public final class CastingItemClickHandler
        extends FunctionReferenceImpl
        implements Function2 {

    /**
     * The object passed here becomes the receiver that invoke casts to CastingAct, so any other
     * type fails with ClassCastException on the first click.
     */
    public CastingItemClickHandler(Object activity) {
        super(
                2,
                activity,
                CastingAct.class,
                "somethingWasClickedInTheAdapter",
                "somethingWasClickedInTheAdapter(Ljava/lang/Object;I)V",
                0
        );
    }

    /**
     * Only the clicked item's type picks the branch; an item that is neither a PhotoAlbum nor a
     * PhonePhoto changes nothing, and Unit is returned in every case.
     */
    @Override
    public Unit invoke(Object clickedItem, Object position) {

        CastingAct activity = (CastingAct) receiver;
        Objects.requireNonNull(activity);
        if (ContextUtils.isWifiConnected(activity)) {
            if (clickedItem instanceof PhotoAlbum) {
                if (ContextUtils.isWifiConnected(activity)) {
                    if (activity.binding.recyclerView0.getVisibility() == View.VISIBLE) {
                        activity.binding.recyclerView0.setVisibility(View.GONE);
                    }
                    if (activity.binding.layout.getVisibility() == View.VISIBLE) {
                        activity.binding.layout.setVisibility(View.GONE);
                    }
                    activity.binding.backButton.setVisibility(View.VISIBLE);
                    activity.binding.mainHeader.setVisibility(View.GONE);
                    // Splits the album name on '/' so the title is its last segment, e.g.
                    // "DCIM/Camera" gives "Camera"; a name without '/' is used whole and a
                    // trailing '/' gives an empty title.
                    List pathParts = StringsKt.split(((PhotoAlbum) clickedItem).name, new String[]{"/"}, false, 0);
                    CollectionsKt.last(pathParts);
                    activity.binding.albumTitle.setText((CharSequence) CollectionsKt.last(pathParts));
                    activity.binding.albumHeader.setVisibility(View.VISIBLE);
                    activity.binding.mediaTabs.setVisibility(View.GONE);
                    activity.binding.emptyView.setVisibility(View.GONE);
                    // INVISIBLE rather than GONE, so the cast button keeps its layout space while
                    // the album is open.
                    activity.binding.castButton.setVisibility(View.INVISIBLE);
                    activity.binding.backButton.setVisibility(View.VISIBLE);
                    activity.binding.albumRecyclerView.setVisibility(View.VISIBLE);
                    ConstraintLayout view = activity.findViewById(R.id.albumBeamLayoutRoot);
                    Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.albumBeamLayoutRoot)");
                    // Clone the root's constraints and apply them back to it
                    ConstraintSet constraintSet = new ConstraintSet();
                    constraintSet.clone(view);
                    constraintSet.applyTo(view);
                    view.setConstraintSet(null);
                    view.requestLayout();
                    // A new adapter is built on every album click, and photo clicks inside it go
                    // to an AlbumImageClickHandler for this activity.
                    CastingAct.PhotoAdapter albumImageAdapter = new CastingAct.PhotoAdapter(new AlbumImageClickHandler(activity));
                    activity.binding.albumRecyclerView.setAdapter(albumImageAdapter);
                    Vector<PhonePhoto> vector = ((PhotoAlbum) clickedItem).getAlbumPhotos();
                    Intrinsics.checkNotNullExpressionValue(vector, "any.albumPhotos");
                    // Replace the adapter's photos and notify its observers
                    albumImageAdapter.photos.clear();
                    albumImageAdapter.photos.addAll(vector);
                    albumImageAdapter.notifyDataSetChanged();
                    // Three columns per grid row.
                    activity.binding.albumRecyclerView.setLayoutManager(new GridLayoutManager(activity, 3));
                    // Replaces any earlier back listener; the new one is given the activity, the
                    // album and its split name parts.
                    activity.binding.backButton.setOnClickListener(new CastingClickListener(activity, clickedItem, pathParts));
                } else {
                    MultiTask multiTask = activity.wifiDialog;
                    if (multiTask != null) {
                        multiTask.showIfNeeded();
                    }
                }
            } else if (clickedItem instanceof PhonePhoto) {
                if (ContextUtils.isWifiConnected(activity)) {
                    // With a beamer present the photo is sent at once; the tab's ad container is
                    // shown and the view model marked busy before the beam starts.
                    if (activity.beamer != null) {
                        (((FrameLayout) activity.findCachedViewById(R.id.ad_container_in_tab))).setVisibility(View.VISIBLE);
                        activity.getViewModel().setBusy(true);
                        if (activity.beamer != null) {
                            AdController beamer = activity.beamer;
                            String str = ((PhonePhoto) clickedItem).photoUri;
                            Intrinsics.checkNotNullExpressionValue(str, "any.photoUri");
                            // Only the photo URI and a CastingStopHandler for this activity are
                            // supplied; the three middle arguments are null.
                            beamer.beamImage(str, null, null, null, new CastingStopHandler(activity));
                        }
                    } else if (activity.beamer == null) {
                        // Without a beamer the user picks a device first, and the clicked photo is
                        // handed to the discovery dialog with it.
                        if (AppUtils.isServiceRunning(activity, DisplayDiscoverService.class)) {
                            DeviceDiscoveryDialog deviceDiscoveryDialog = activity.discoveryDialog;
                            if (deviceDiscoveryDialog != null) {
                                deviceDiscoveryDialog.showDialog(activity, clickedItem);
                            }
                        } else {
                            // When the discovery service is not running it is bound through the
                            // view model before the dialog opens.
                            activity.getViewModel().bindDiscoveryService(activity);
                            DeviceDiscoveryDialog deviceDiscoveryDialog2 = activity.discoveryDialog;
                            if (deviceDiscoveryDialog2 != null) {
                                deviceDiscoveryDialog2.showDialog(activity, clickedItem);
                            }
                        }
                    }
                } else {
                    MultiTask multiTask2 = activity.wifiDialog;
                    if (multiTask2 != null) {
                        multiTask2.showIfNeeded();
                    }
                }
            }
        } else {
            // Without wifi the click ends after the prompt, and nothing is shown when multiTask
            // is null.
            MultiTask multiTask3 = activity.wifiDialog;
            if (multiTask3 != null) {
                multiTask3.showIfNeeded();
            }
        }
        return Unit.INSTANCE;
    }
}
