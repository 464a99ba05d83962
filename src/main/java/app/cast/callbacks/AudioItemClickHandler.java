/*
 * Handles the result of a permission request made for one tapped list row, as a one-argument
 * Kotlin function that receives the result code. Only a code of 4 counts as granted, and the next
 * step also needs Wi-Fi; then the tapped item's type decides the action. A single track stores its
 * position and is cast, or the device picker opens when no controller is attached. A folder, album
 * or artist stores its position in the retriever's matching index, switches the screen to that
 * grouping and loads its tracks into the activity's adapter. The queue dialog and the next and
 * previous buttons read those stored indexes later.
 */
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

public final class AudioItemClickHandler extends Lambda implements Function1 {
    public final AudioCastActivity activity;
    /**
     * Tapped row's object. Its runtime type picks the branch, and an object of none of the four
     * handled types is ignored.
     */
    public final Object item;
    /**
     * Stored unchanged into the retriever index for the item's kind. The queue dialog clamps
     * grouping indexes when it reads them.
     */
    public final int position;

    @Override
    public final Object invoke(Object result) {
        // Any code other than 4 skips everything below and only shows the permission-denied toast.
        if (((Number) result).intValue() == 4) {
            // Without Wi-Fi no index changes; the activity's connecting dialog holder is asked to
            // show if it exists.
            if (ContextUtils.isWifiConnected(this.activity)) {
                Object item = this.item;
                if (item instanceof PhoneAudio) {
                    AudioCastActivity activity = this.activity;
                    PhotoViewingViewModel viewModel = activity.getViewModel();
                    int position = this.position;
                    MediaDiskRetirever mediaDiskRetirever = viewModel.mediaRetriever;
                    if (mediaDiskRetirever == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mediaDiskRetirever");
                        throw null;
                    }
                    mediaDiskRetirever.audioIndex = position;
                    Intrinsics.checkNotNullParameter("Single audio Clicked " + ((PhoneAudio) this.item).fileTitle + " pos " + this.position, "msg");
                    // With a controller attached, the track at the stored index is cast at once;
                    // otherwise the device picker opens with true.
                    if (activity.beamer != null) {
                        activity.castCurrentItem();
                    } else {
                        AudioCastActivity.openDevicePicker(activity, true);
                    }
                } else if (item instanceof AudioFolder) {
                    AudioCastActivity activity = this.activity;
                    PhotoViewingViewModel viewModel = activity.getViewModel();
                    int position = this.position;
                    MediaDiskRetirever mediaDiskRetirever = viewModel.mediaRetriever;
                    if (mediaDiskRetirever == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mediaDiskRetirever");
                        throw null;
                    }
                    mediaDiskRetirever.audioFolderIndex = position;
                    Intrinsics.checkNotNullParameter("audio album is clicked", "msg");
                    // The screen switches to the folder grouping before the adapter is refilled.
                    // The album and artist branches below follow the same order with their own
                    // index and view name.
                    this.activity.switchView("Folders", ((AudioFolder) this.item).name);
                    QueueAdapter queueAdapter = this.activity.adapter;
                    if (queueAdapter != null) {
                        // The adapter is skipped when it is null, but the index and view switch
                        // above still apply.
                        QueueAdapter.setItems(queueAdapter, ((AudioFolder) this.item).albumAudios, 0, 2);
                    }
                } else if (item instanceof AudioAlbum) {
                    AudioCastActivity activity = this.activity;
                    PhotoViewingViewModel viewModel = activity.getViewModel();
                    int position = this.position;
                    MediaDiskRetirever mediaDiskRetirever = viewModel.mediaRetriever;
                    if (mediaDiskRetirever == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mediaDiskRetirever");
                        throw null;
                    }
                    mediaDiskRetirever.audioAlbumIndex = position;
                    Intrinsics.checkNotNullParameter("audio album is clicked", "msg");
                    this.activity.switchView("Albums", ((AudioAlbum) this.item).name);
                    QueueAdapter queueAdapter2 = this.activity.adapter;
                    if (queueAdapter2 != null) {
                        QueueAdapter.setItems(queueAdapter2, ((AudioAlbum) this.item).albumAudios, 0, 2);
                    }
                } else if (item instanceof AudioArtist) {
                    AudioCastActivity activity = this.activity;
                    PhotoViewingViewModel viewModel = activity.getViewModel();
                    int position = this.position;
                    MediaDiskRetirever mediaDiskRetirever = viewModel.mediaRetriever;
                    if (mediaDiskRetirever == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mediaDiskRetirever");
                        throw null;
                    }
                    mediaDiskRetirever.audioArtistIndex = position;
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
            AudioCastActivity activity = this.activity;
            String string = activity.getString(R.string.permissionsDenied);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.permissionsDenied)");
            ContextUtils.showToast(activity, string);
        }
        // Every path returns Unit, as the Function1 contract requires.
        return Unit.INSTANCE;
    }

    public AudioItemClickHandler(AudioCastActivity activity, Object item, int position) {
        // Arity 1 matches the single result argument that invoke takes.
        super(1);
        this.activity = activity;
        this.item = item;
        this.position = position;
    }
}
