package app.cast.callbacks;

import app.connection.ContextUtils;
import app.media.AudioAlbum;
import app.media.AudioArtist;
import app.media.AudioFolder;
import app.media.PhoneAudio;
import app.photo.PhotoViewingViewModel;
import app.ui.QueueAdapter;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import app.core.MultiTask;

import zenrevo.screencast.screen.mirroring.tvscreencast.R;
import zenrevo.screencast.screen.mirroring.tvscreencast.ui.activities.AudioCastActivity;
import zenrevo.screencast.screen.mirroring.tvscreencast.utils.MediaDiskRetirever;

/**
 * Runs after a permission result for a tap on an audio list entry. The entry may be a single
 * track, a folder, an album or an artist; any other type does nothing.
 */
public final class AudioItemClickHandler extends Lambda implements Function1 {
    public final AudioCastActivity activity;
    public final Object item;
    public final int position;

    @Override
    public final Object invoke(Object obj) {
        // Only result 4 goes on; every other value shows the permissionsDenied toast.
        if (((Number) obj).intValue() == 4) {
            // Without Wi-Fi nothing is selected and the connecting prompt is shown instead.
            if (ContextUtils.isWifiConnected(this.activity)) {
                Object obj2 = this.item;
                if (obj2 instanceof PhoneAudio) {
                    AudioCastActivity audioCastActivity = this.activity;
                    PhotoViewingViewModel viewModel = audioCastActivity.getViewModel();
                    int i2 = this.position;
                    MediaDiskRetirever mediaDiskRetirever = viewModel.mediaRetriever;
                    if (mediaDiskRetirever == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mediaDiskRetirever");
                        throw null;
                    }
                    // The tapped position is stored before casting. The queue dialog in
                    // AudioActionListener later reads it as the selected row.
                    mediaDiskRetirever.failedCount = i2;
                    Intrinsics.checkNotNullParameter("Single audio Clicked " + ((PhoneAudio) this.item).fileTitle + " pos " + this.position, "msg");
                    AudioCastActivity audioCastActivity2 = this.activity;
                    // With no beamer, discovery is started instead. The position is already
                    // stored, so it is in place once casting starts.
                    if (audioCastActivity2.beamer != null) {
                        audioCastActivity2.castCurrentItem();
                    } else {
                        AudioCastActivity.onDiscoveryChanged(audioCastActivity2, true);
                    }
                } else if (obj2 instanceof AudioFolder) {
                    AudioCastActivity audioCastActivity = this.activity;
                    PhotoViewingViewModel viewModel = audioCastActivity.getViewModel();
                    int i2 = this.position;
                    MediaDiskRetirever mediaDiskRetirever = viewModel.mediaRetriever;
                    if (mediaDiskRetirever == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mediaDiskRetirever");
                        throw null;
                    }
                    // The stored index is not checked here; the queue dialog clamps it into range
                    // before use.
                    mediaDiskRetirever.skippedCount = i2;
                    Intrinsics.checkNotNullParameter("audio album is clicked", "msg");
                    this.activity.switchView("Folders", ((AudioFolder) this.item).name);
                    QueueAdapter queueAdapter = this.activity.adapter;
                    if (queueAdapter != null) {
                        // The list switches to this folder's tracks; the album and artist branches
                        // below do the same with their own index and title.
                        QueueAdapter.setItems(queueAdapter, ((AudioFolder) this.item).albumAudios, 0, 2);
                    }
                } else if (obj2 instanceof AudioAlbum) {
                    AudioCastActivity audioCastActivity = this.activity;
                    PhotoViewingViewModel viewModel = audioCastActivity.getViewModel();
                    int i2 = this.position;
                    MediaDiskRetirever mediaDiskRetirever = viewModel.mediaRetriever;
                    if (mediaDiskRetirever == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mediaDiskRetirever");
                        throw null;
                    }
                    mediaDiskRetirever.pageIndex = i2;
                    Intrinsics.checkNotNullParameter("audio album is clicked", "msg");
                    this.activity.switchView("Albums", ((AudioAlbum) this.item).name);
                    QueueAdapter queueAdapter2 = this.activity.adapter;
                    if (queueAdapter2 != null) {
                        QueueAdapter.setItems(queueAdapter2, ((AudioAlbum) this.item).albumAudios, 0, 2);
                    }
                } else if (obj2 instanceof AudioArtist) {
                    AudioCastActivity audioCastActivity = this.activity;
                    PhotoViewingViewModel viewModel = audioCastActivity.getViewModel();
                    int i2 = this.position;
                    MediaDiskRetirever mediaDiskRetirever = viewModel.mediaRetriever;
                    if (mediaDiskRetirever == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mediaDiskRetirever");
                        throw null;
                    }
                    mediaDiskRetirever.pageSize = i2;
                    Intrinsics.checkNotNullParameter("audio artist is clicked", "msg");
                    this.activity.switchView("Artists", ((AudioArtist) this.item).name);
                    QueueAdapter queueAdapter3 = this.activity.adapter;
                    if (queueAdapter3 != null) {
                        QueueAdapter.setItems(queueAdapter3, ((AudioArtist) this.item).albumAudios, 0, 2);
                    }
                }
            } else {
                MultiTask multiTask = this.activity.connectingDialogHolder;
                if (multiTask != null) {
                    multiTask.showIfNeeded();
                }
            }
        } else {
            AudioCastActivity audioCastActivity7 = this.activity;
            String string = audioCastActivity7.getString(R.string.permissionsDenied);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.permissionsDenied)");
            ContextUtils.showToast(audioCastActivity7, string);
        }
        return Unit.INSTANCE;
    }

    public AudioItemClickHandler(AudioCastActivity audioCastActivity, Object obj, int i) {
        super(1);
        this.activity = audioCastActivity;
        this.item = obj;
        this.position = i;
    }
}
