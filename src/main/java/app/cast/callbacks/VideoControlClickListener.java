/*
 * Click listener for the video cast screen, where one class serves many buttons: the action code
 * fixed at construction picks the behavior in onClick. Actions cover settings, seeking, the video
 * list dialog, volume and mute through the cast manager, the repeat-mode cycle, play and pause,
 * moving to the neighbouring video and recasting, and leaving the player. All state it reads or
 * changes lives on the activity and its view model, so each click acts on whatever the activity
 * holds at that moment.
 */
package app.cast.callbacks;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.connectsdk.service.capability.MediaControl;

import java.util.Vector;

import app.connection.AppUtils;
import app.connection.ContextUtils;
import app.media.PhoneVideo;
import app.media.RepeatMode;
import app.photo.PhotoViewingViewModel;
import app.ui.VideoAdapter;
import cast.AdController;
import databinding.ActivityAudioCastBinding;
import app.subscription.VariantHolder;
import discovery.HowToDialogFragment;
import discovery.PlayerVideoListDialog;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

import zenrevo.screencast.screen.mirroring.tvscreencast.R;
import zenrevo.screencast.screen.mirroring.tvscreencast.ui.activities.SettingsActivity;
import zenrevo.screencast.screen.mirroring.tvscreencast.ui.activities.VideoCastActivity;
import zenrevo.screencast.screen.mirroring.tvscreencast.utils.MediaDiskRetirever;

public final class VideoControlClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; 0 through 14 have their own cases, and any other value,
     * including negatives, falls to the forward seek.
     */
    public final int action;
    public final VideoCastActivity activity;

    @Override
    public final void onClick(View view) {
        // Handling click events for different actions
        RepeatMode newRepeatMode;
        int index = action;
        switch (index) {
            case 0: {
                activity.startActivity(new Intent(activity, SettingsActivity.class));
                break;
            }
            case 1: {
                // Both seek actions pass 10; the rewind and forward labels are the only difference
                // between this call and the default one.
                activity.seekRelative("Rewinding ...", 10);
                break;
            }
            case 2: {
                // A missing retriever throws Kotlin's uninitialized-property exception before the
                // dialog check, even when the activity is finishing.
                MediaDiskRetirever retriever = activity.getViewModel().mediaRetriever;
                if (retriever == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mediaDiskRetirever");
                    throw null;
                }
                // videoIndex holds the last video position picked in the list. It becomes the
                // adapter's selection.
                int selectedPosition = retriever.videoIndex;
                // The dialog is only shown for a live activity that has one and is not already
                // showing it, so repeated taps don't reopen it.
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    PlayerVideoListDialog dialog = activity.playerVideoListDialog;
                    if (dialog != null && !dialog.isShowing()) {
                        PhotoViewingViewModel viewModel = activity.getViewModel();
                        boolean albumOpened = activity.inFolderMode;
                        MediaDiskRetirever mediaRetriever = viewModel.mediaRetriever;
                        if (mediaRetriever == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mediaDiskRetirever");
                            throw null;
                        }
                        Vector<PhoneVideo> videos;
                        // Folder mode picks the videos of the current album; without folder mode,
                        // or with no albums loaded, the full video list is used.
                        if (albumOpened) {
                            if (mediaRetriever.videoAlbumList.size() > 0) {
                                // Keep the album index inside the album list
                                int albumIndex = mediaRetriever.videoAlbumIndex;
                                // Example: with 3 albums, an index of 5 is clamped to 2 and -1 to
                                // 0, and the clamped value is written back to the retriever.
                                if (albumIndex < 0) {
                                    mediaRetriever.videoAlbumIndex = 0;
                                } else if (albumIndex >= mediaRetriever.videoAlbumList.size()) {
                                    mediaRetriever.videoAlbumIndex = mediaRetriever.videoAlbumList.size() - 1;
                                }
                                videos = mediaRetriever.videoAlbumList.get(mediaRetriever.videoAlbumIndex).getAlbumVideos();
                            } else {
                                videos = mediaRetriever.videoList;
                            }
                        } else {
                            videos = mediaRetriever.videoList;
                        }
                        // The dialog is shown before its adapter is filled, and the adapter step
                        // is skipped if the dialog has none.
                        dialog.show();
                        VideoAdapter adapter = dialog.videoAdapter;
                        if (adapter != null) {
                            // The same index is applied whether the list came from an album or
                            // from the full video list.
                            adapter.selectedIndex = selectedPosition;
                            adapter.itemList = videos;
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
                break;
            }
            case 3: {
                AdController controller = activity.castManager;
                if (controller != null) {
                    // Volume clicks do nothing when no cast manager is set.
                    controller.volumeUp(new VolumeIncreaseHandler(activity));
                }
                break;
            }
            case 4: {
                AdController controller = activity.castManager;
                if (controller != null) {
                    controller.volumeDown(new VideoVolumeDownCallback(activity));
                }
                break;
            }
            case 5: {
                // Cycle to the next repeat mode
                switch (activity.repeatMode.ordinal()) {
                    case 0:
                        newRepeatMode = RepeatMode.REPEAT_ONE;
                        break;
                    case 1:
                        newRepeatMode = RepeatMode.REPEAT_NONE;
                        break;
                    case 2:
                        newRepeatMode = RepeatMode.REPEAT_RANDOM;
                        break;
                    case 3:
                        newRepeatMode = RepeatMode.REPEAT_ALL;
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                activity.repeatMode = newRepeatMode;
                ActivityAudioCastBinding binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                TextView ivRepeat = binding.ivRepeat;
                // The repeat button's top icon, background and text color all come from the new
                // mode's resources, so the button always reflects the mode just set.
                ivRepeat.setCompoundDrawablesWithIntrinsicBounds(null,
                        ContextCompat.getDrawable(ivRepeat.getContext(), activity.repeatMode.iconRes), null, null);
                binding.ivRepeat.setBackgroundResource(activity.repeatMode.backgroundRes);
                binding.ivRepeat.setTextColor(ContextCompat.getColor(activity, activity.repeatMode.colorRes));
                break;
            }
            case 6: {
                // At zero or negative volume no mute request is sent and a toast is shown;
                // otherwise the request asks for the opposite of the activity's isMuted flag,
                // which this click does not change itself.
                if (activity.playbackVolume > 0.0F) {
                    AdController controller = activity.castManager;
                    if (controller != null) {
                        // MuteResultLogger.INSTANCE is one shared callback reused for every mute
                        // request.
                        controller.setMute(!activity.isMuted, MuteResultLogger.INSTANCE);
                    }
                } else {
                    ContextUtils.showToast(activity, R.string.volume_is_mute);
                }
                break;
            }
            case 7: {
                new HowToDialogFragment().show(activity.getSupportFragmentManager(), "");
                break;
            }
            case 8: {
                String message = activity.getString(R.string.coming_soon);
                ContextUtils.showToast(activity, message);
                break;
            }
            case 9: {
                AppUtils.requestPermissions(1, activity, new VideoPlayCallback(activity));
                break;
            }
            case 10: {
                activity.onBackPressed();
                break;
            }
            case 11: {
                VariantHolder device = activity.adPlacer;
                // areEqual accepts null, so a missing adPlacer or stored value counts as not DLNA
                // and falls through to play or pause.
                if (Intrinsics.areEqual(device != null ? device.loadStoredValue() : null, "DLNA")) {
                    ContextUtils.showToast(activity, R.string.not_available);
                } else if (AppUtils.isPlaying) {
                    VariantHolder currentDevice = activity.adPlacer;
                    Intrinsics.checkNotNullParameter("try pausing ... "
                            + (currentDevice != null ? currentDevice.loadStoredValue() : null), "msg");
                    MediaControl control = activity.mediaControl;
                    if (control != null) {
                        control.pause(new PauseResponseListener());
                    }
                } else {
                    MediaControl control = activity.mediaControl;
                    if (control != null) {
                        control.play(new PlayResponseListener());
                    }
                }
                break;
            }
            case 12: {
                // ignoreFinish is set before the video changes and casting restarts. The boolean
                // passed to advancePosition is the only difference between codes 12 and 13.
                activity.ignoreFinish = true;
                activity.getViewModel().advancePosition(true, RepeatMode.REPEAT_ALL, activity.inFolderMode);
                VideoCastActivity.startCasting(activity, null, 1);
                break;
            }
            case 13: {
                activity.ignoreFinish = true;
                activity.getViewModel().advancePosition(false, RepeatMode.REPEAT_ALL, activity.inFolderMode);
                VideoCastActivity.startCasting(activity, null, 1);
                break;
            }
            case 14: {
                activity.showBrowseView();
                // The view switches back to browsing before the view model's sessions are closed.
                activity.getViewModel().closeSessions(activity);
                break;
            }
            default: {
                activity.seekRelative("Forwarding ...", 10);
            }
        }
    }

    /**
     * The action is fixed per instance, so each button needs its own listener.
     */
    public VideoControlClickListener(VideoCastActivity videoCastActivity, int action) {
        this.action = action;
        this.activity = videoCastActivity;
    }

}
