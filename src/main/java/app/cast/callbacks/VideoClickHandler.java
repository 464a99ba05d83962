package app.cast.callbacks;

import android.app.Activity;

import java.util.Vector;

import app.connection.ContextUtils;
import app.core.MultiTask;
import app.media.PhoneVideo;
import app.media.VideoAlbum;
import app.photo.PhotoViewingViewModel;
import app.ui.VideoAdapter;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import zenrevo.screencast.screen.mirroring.tvscreencast.R;
import zenrevo.screencast.screen.mirroring.tvscreencast.ui.activities.VideoCastActivity;
import zenrevo.screencast.screen.mirroring.tvscreencast.utils.MediaDiskRetirever;

/**
 * Permission callback for a tapped list entry. Only the value 4 counts as granted. An item that is
 * neither a PhoneVideo nor a VideoAlbum does nothing.
 */
public final class VideoClickHandler extends Lambda implements Function1 {
    public final VideoCastActivity activity;
    public final Object item;
    public final int position;

    @Override
    public Object invoke(Object permissionFlag) {
        // Check if the permission is granted
        if (((Number) permissionFlag).intValue() == 4) {
            // Check if WiFi is connected
            if (ContextUtils.isWifiConnected(this.activity)) {
                // Handle clicks on either a single video or video album
                if (this.item instanceof PhoneVideo) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("Single Video Clicked ")
                            .append(((PhoneVideo) this.item).displayName)
                            .append(" pos ")
                            .append(this.position);
                    String logMessage = sb.toString();
                    Intrinsics.checkNotNullParameter(logMessage, "msg");

                    // Remember the selected video position
                    VideoCastActivity activity = this.activity;

                    PhotoViewingViewModel viewModel = activity.getViewModel();
                    int position = this.position;
                    MediaDiskRetirever retirever = viewModel.mediaRetriever;

                    if (retirever != null) {
                        // This position becomes videoIndex, which the video list dialog later
                        // uses as its selected entry.
                        retirever.videoIndex = position;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mediaDiskRetirever");
                        throw null;
                    }

                    // Start casting if a controller is available
                    if (this.activity.castManager != null) {
                        VideoCastActivity.startCasting(this.activity, null, 1);
                    } else {
                        VideoCastActivity.openDevicePicker(this.activity, true);
                    }
                } else if (this.item instanceof VideoAlbum) {
                    // Set the clicked video album and populate the video list
                    VideoCastActivity activity = this.activity;

                    PhotoViewingViewModel viewModel = activity.getViewModel();
                    int position = this.position;
                    MediaDiskRetirever retirever = viewModel.mediaRetriever;

                    if (retirever != null) {
                        // The album position is stored as videoAlbumIndex. The video list dialog
                        // clamps it against the album count before use.
                        retirever.videoAlbumIndex = position;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mediaDiskRetirever");
                        throw null;
                    }

                    String logMessage = "video album is clicked";
                    Intrinsics.checkNotNullParameter(logMessage, "msg");

                    // Show the video selection title and populate the video list
                    this.activity.setFolderMode(true, ((VideoAlbum) this.item).name);
                    VideoAdapter videoAdapter = this.activity.videoAdapter;

                    if (videoAdapter != null) {
                        Vector<PhoneVideo> videos = ((VideoAlbum) this.item).getAlbumVideos();
                        // The album's video list must not be null, or this check throws.
                        Intrinsics.checkNotNullExpressionValue(videos, "item.albumVideos");
                        // The selection resets to the first video because a new list replaces the
                        // old one.
                        videoAdapter.selectedIndex = 0;
                        videoAdapter.itemList = videos;
                        videoAdapter.notifyDataSetChanged();
                    }
                }
            } else {
                // If WiFi is not connected, show a connecting dialog
                MultiTask dialogHolder = this.activity.connectDialogHolder;
                // Without Wi-Fi, the connecting dialog is shown and the tap is otherwise dropped.
                if (dialogHolder != null) {
                    dialogHolder.showIfNeeded();
                }
            }
        } else {
            // If permission is denied, show a toast message
            Activity context = this.activity;
            String deniedMessage = context.getString(R.string.permissionsDenied);
            Intrinsics.checkNotNullExpressionValue(deniedMessage, "getString(R.string.permissionsDenied)");
            ContextUtils.showToast(context, deniedMessage);
        }
        return Unit.INSTANCE;
    }

    public VideoClickHandler(VideoCastActivity videoCastActivity, Object obj, int position) {
        super(1);
        this.activity = videoCastActivity;
        this.item = obj;
        this.position = position;
    }
}
