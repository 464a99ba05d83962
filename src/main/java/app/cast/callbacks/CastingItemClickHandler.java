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

/**
 * Adapter click callback bound to a CastingAct as a function reference. invoke casts the receiver
 * without a check, so it must be a CastingAct.
 */
public final class CastingItemClickHandler
        extends FunctionReferenceImpl
        implements Function2 {

    /**
     * Arity 2 matches the (item, position) parameters of invoke. The name and signature strings
     * describe the referenced method for reflection and for comparing references.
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
     * Handles the click by the item's type: an album opens its photo grid, and a photo is either
     * cast or starts device discovery. Other item types and the position are ignored. Without
     * wifi, only the wifi dialog is shown.
     */
    @Override
    public Unit invoke(Object clickedItem, Object position) {

        CastingAct args = (CastingAct) receiver;
        // Throws a NullPointerException at once if the reference was built with a null receiver.
        Objects.requireNonNull(args);
        if (ContextUtils.isWifiConnected(args)) {
            if (clickedItem instanceof PhotoAlbum) {
                if (ContextUtils.isWifiConnected(args)) {
                    if (args.binding.recyclerView0.getVisibility() == View.VISIBLE) {
                        args.binding.recyclerView0.setVisibility(View.GONE);
                    }
                    if (args.binding.layout.getVisibility() == View.VISIBLE) {
                        args.binding.layout.setVisibility(View.GONE);
                    }
                    args.binding.backButton.setVisibility(View.VISIBLE);
                    args.binding.mainHeader.setVisibility(View.GONE);
                    // pathParts is also handed to the back button listener below, so it has to
                    // stay the list built here.
                    List pathParts = StringsKt.split(((PhotoAlbum) clickedItem).name, new String[]{"/"}, false, 0);
                    CollectionsKt.last(pathParts);
                    args.binding.albumTitle.setText((CharSequence) CollectionsKt.last(pathParts));
                    args.binding.albumHeader.setVisibility(View.VISIBLE);
                    args.binding.mediaTabs.setVisibility(View.GONE);
                    args.binding.emptyView.setVisibility(View.GONE);
                    args.binding.castButton.setVisibility(View.INVISIBLE);
                    args.binding.backButton.setVisibility(View.VISIBLE);
                    args.binding.albumRecyclerView.setVisibility(View.VISIBLE);
                    ConstraintLayout view = args.findViewById(R.id.albumBeamLayoutRoot);
                    Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.albumBeamLayoutRoot)");
                    // Clone the root's constraints and apply them back to it
                    ConstraintSet constraintSet = new ConstraintSet();
                    constraintSet.clone(view);
                    constraintSet.applyTo(view);
                    view.setConstraintSet(null);
                    // Asks for a new layout pass so the visibility changes above take effect in
                    // the root layout.
                    view.requestLayout();
                    // A new adapter is built on every album click, so photos from an earlier album
                    // never carry over.
                    CastingAct.PhotoAdapter albumImageAdapter = new CastingAct.PhotoAdapter(new AlbumImageClickHandler(args));
                    args.binding.albumRecyclerView.setAdapter(albumImageAdapter);
                    Vector<PhonePhoto> vector = ((PhotoAlbum) clickedItem).getAlbumPhotos();
                    Intrinsics.checkNotNullExpressionValue(vector, "any.albumPhotos");
                    // Replace the adapter's photos and notify its observers
                    albumImageAdapter.photos.clear();
                    albumImageAdapter.photos.addAll(vector);
                    albumImageAdapter.notifyDataSetChanged();
                    // The album's photos are shown in a three-column grid.
                    args.binding.albumRecyclerView.setLayoutManager(new GridLayoutManager(args, 3));
                    // Replaces any back listener set by an earlier album click with one that holds
                    // this album and its path parts.
                    args.binding.backButton.setOnClickListener(new CastingClickListener(args, clickedItem, pathParts));
                } else {
                    MultiTask multiTask = args.multiTask;
                    if (multiTask != null) {
                        multiTask.showIfNeeded();
                    }
                }
            } else if (clickedItem instanceof PhonePhoto) {
                if (ContextUtils.isWifiConnected(args)) {
                    // When beamer is set, the photo is cast at once. Otherwise the discovery
                    // dialog is shown for this photo.
                    if (args.beamer != null) {
                        (((FrameLayout) args.findCachedViewById(R.id.ad_container_in_tab))).setVisibility(View.VISIBLE);
                        args.getViewModel().setBusy(true);
                        if (args.beamer != null) {
                            AdController adsHelper = args.beamer;
                            String str = ((PhonePhoto) clickedItem).photoUri;
                            Intrinsics.checkNotNullExpressionValue(str, "any.photoUri");
                            adsHelper.beamImage(str, null, null, null, new CastingStopHandler(args));
                        }
                    } else if (args.beamer == null) {
                        // If the discovery service is already running, the dialog opens directly;
                        // otherwise discovery is started first. In both cases nothing is shown
                        // when discoveryDialog is null.
                        if (AppUtils.isServiceRunning(args, DisplayDiscoverService.class)) {
                            DeviceDiscoveryDialog deviceDiscoveryDialog = args.discoveryDialog;
                            if (deviceDiscoveryDialog != null) {
                                deviceDiscoveryDialog.showDialog(args, clickedItem);
                            }
                        } else {
                            args.getViewModel().bindDiscoveryService(args);
                            DeviceDiscoveryDialog deviceDiscoveryDialog2 = args.discoveryDialog;
                            if (deviceDiscoveryDialog2 != null) {
                                deviceDiscoveryDialog2.showDialog(args, clickedItem);
                            }
                        }
                    }
                } else {
                    MultiTask multiTask2 = args.multiTask;
                    if (multiTask2 != null) {
                        multiTask2.showIfNeeded();
                    }
                }
            }
        } else {
            // Without wifi the click ends after the prompt, and nothing is shown when multiTask
            // is null.
            MultiTask multiTask3 = args.multiTask;
            if (multiTask3 != null) {
                multiTask3.showIfNeeded();
            }
        }
        return Unit.INSTANCE;
    }
}
