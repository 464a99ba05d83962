/*
 * Routes every click on the audio casting screen through one listener class, choosing the action
 * by the integer fixed at construction rather than by the view that was clicked. Most branches
 * read state straight from the held AudioCastActivity (its beamer controller, media control,
 * binding, repeat mode and view model). They then send a command to the connected device, open a
 * screen or dialog, or change the view model's selection before casting again. Next and previous
 * change the index first and only then call castCurrentItem, so the cast follows the updated
 * position.
 */
package app.cast.callbacks;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.connectsdk.service.capability.MediaControl;

import java.util.Objects;
import java.util.Vector;

import app.connection.AppUtils;
import app.connection.ContextUtils;
import app.media.PhoneAudio;
import app.media.RepeatMode;
import app.photo.PhotoViewingViewModel;
import app.ui.QueueAdapter;
import cast.AdController;
import databinding.ActivityAudioCastBinding;
import discovery.HowToDialogFragment;
import discovery.PlayerVideoListDialog;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

import zenrevo.screencast.screen.mirroring.tvscreencast.R;
import zenrevo.screencast.screen.mirroring.tvscreencast.ui.activities.AudioCastActivity;
import zenrevo.screencast.screen.mirroring.tvscreencast.ui.activities.SettingsActivity;
import zenrevo.screencast.screen.mirroring.tvscreencast.utils.MediaDiskRetirever;

public final class AudioActionListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick. Values 0 to 14 each have their own case, and any other value
     * runs the default branch.
     */
    public final int actionId;
    /**
     * Screen that every branch reads or drives. It is passed in at construction and not created
     * here.
     */
    public final AudioCastActivity activity;

    public AudioActionListener(AudioCastActivity activity, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        RepeatMode repeatMode;
        switch (this.actionId) {
            case 0:
                // Each branch begins with this check, so a null activity throws before any action
                // runs.
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.startActivity(new Intent(activity, SettingsActivity.class));
                return;
            case 1:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Passes a status text and a step of 10 to the activity, which does the seeking
                // itself.
                activity.seekRelative("Forwarding ...", 10);
                return;
            case 2:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.seekRelative("Rewinding ...", 10);
                return;
            case 3:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                AdController adController = activity.beamer;
                // With no device controller the volume tap is dropped without feedback. Otherwise
                // the callback reports the result back to the activity.
                if (adController != null) {
                    adController.volumeUp(new AudioVolumeUpCallback(activity));
                    return;
                }
                return;
            case 4:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                AdController adController2 = activity.beamer;
                if (adController2 != null) {
                    adController2.volumeDown(new AudioVolumeDownCallback(activity));
                    return;
                }
                return;
            case 5:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Maps the current mode's ordinal to the next mode: ordinal 0 becomes REPEAT_ONE,
                // 1 becomes REPEAT_NONE, 2 becomes REPEAT_RANDOM and 3 becomes REPEAT_ALL. An
                // ordinal of 4 or more throws, so a new RepeatMode constant needs its own branch
                // here.
                int ordinal = activity.repeatMode.ordinal();
                if (ordinal == 0) {
                    repeatMode = RepeatMode.REPEAT_ONE;
                } else if (ordinal == 1) {
                    repeatMode = RepeatMode.REPEAT_NONE;
                } else if (ordinal == 2) {
                    repeatMode = RepeatMode.REPEAT_RANDOM;
                } else if (ordinal == 3) {
                    repeatMode = RepeatMode.REPEAT_ALL;
                } else {
                    throw new NoWhenBranchMatchedException();
                }
                activity.repeatMode = repeatMode;
                ActivityAudioCastBinding activityAudioCastBinding = activity.binding;
                if (activityAudioCastBinding != null) {
                    TextView textView = activityAudioCastBinding.ivRepeat;
                    Intrinsics.checkNotNullExpressionValue(textView, "ivRepeat");
                    // The icon, background and text colour all come from the new mode's resource
                    // fields, so the button always shows the mode just stored.
                    int iconRes = activity.repeatMode.iconRes;
                    Context context = textView.getContext();
                    textView.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(context, iconRes), null, null);
                    activityAudioCastBinding.ivRepeat.setBackgroundResource(activity.repeatMode.backgroundRes);
                    activityAudioCastBinding.ivRepeat.setTextColor(ContextCompat.getColor(activity, activity.repeatMode.colorRes));
                    return;
                }
                // Reached only when the binding was never set. The mode has already changed by
                // then, but the button is not redrawn.
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            case 6:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Mute is toggled only while the stored volume is above zero; at zero a toast is
                // shown and no command is sent. The value sent is the inverse of the activity's
                // muted flag, and the result goes to a shared logger instance.
                if (activity.volume > 0.0f) {
                    AdController adController3 = activity.beamer;
                    if (adController3 != null) {
                        adController3.setMute(!activity.muted, MuteStateLogger.INSTANCE);
                        return;
                    }
                    return;
                }
                ContextUtils.showToast(activity, R.string.volume_is_mute);
                return;
            case 7:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The fragment is shown with an empty tag.
                new HowToDialogFragment().show(activity.getSupportFragmentManager(), "");
                return;
            case 8:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Placeholder action that only shows a toast.
                String string = activity.getString(R.string.coming_soon);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.coming_soon)");
                ContextUtils.showToast(activity, string);
                return;
            case 9:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Media type 2 comes with AudioPermissionHandler; the casting screen uses type 1
                // with its own callback.
                AppUtils.requestPermissions(2, activity, new AudioPermissionHandler(activity));
                return;
            case 10:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.onBackPressed();
                return;
            case 11:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                if (Intrinsics.areEqual((String) null, "DLNA")) {
                    ContextUtils.showToast(activity, R.string.not_available);
                } else if (AppUtils.isPlaying) {
                    MediaControl mediaControl = activity.mediaControl;
                    if (mediaControl != null) {
                        mediaControl.pause(new AudioPauseResponseListener());
                    }
                } else {
                    MediaControl mediaControl2 = activity.mediaControl;
                    if (mediaControl2 != null) {
                        mediaControl2.play(new PlayResponseListener());
                    }
                }
                return;
            case 12:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Moves forward, always passing REPEAT_ALL rather than the activity's own repeat
                // mode. The viewType tells the view model which list to step through, and the
                // index must change before castCurrentItem reads it.
                activity.getViewModel().advanceIndex(true, RepeatMode.REPEAT_ALL, activity.viewType);
                activity.castCurrentItem();
                return;
            case 13:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Throws if the view model's retriever was never set, before any dialog work
                // starts.
                MediaDiskRetirever mediaDiskRetirever = activity.getViewModel().mediaRetriever;
                if (mediaDiskRetirever == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mediaDiskRetirever");
                    throw null;
                }
                // audioIndex holds the position of the last single track tapped, set by
                // AudioItemClickHandler, and is used as the queue's selected row.
                int selectedPosition = mediaDiskRetirever.audioIndex;
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    Dialog dialog = activity.playerVideoListDialog;
                    if (dialog != null && !dialog.isShowing()) {
                        PlayerVideoListDialog playerVideoListDialog = activity.playerVideoListDialog;
                        if (playerVideoListDialog != null) {
                            PhotoViewingViewModel viewModel = activity.getViewModel();
                            String viewType = activity.viewType;
                            Objects.requireNonNull(viewModel);
                            Intrinsics.checkNotNullParameter(viewType, "viewType");
                            MediaDiskRetirever retriever = viewModel.mediaRetriever;
                            if (retriever == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mediaDiskRetirever");
                                throw null;
                            }
                            // Pick the list for the current view, clamping the stored selection into range
                            Vector<PhoneAudio> itemList;
                            // Clamped indexes are written back to the retriever. For example, with
                            // three albums and audioAlbumIndex 5, the index becomes 2 and the
                            // third album's tracks are listed; a negative index becomes 0.
                            if (viewType.equals("Albums") && retriever.audioAlbumList.size() > 0) {
                                if (retriever.audioAlbumIndex < 0) {
                                    retriever.audioAlbumIndex = 0;
                                } else if (retriever.audioAlbumIndex >= retriever.audioAlbumList.size()) {
                                    retriever.audioAlbumIndex = retriever.audioAlbumList.size() - 1;
                                }
                                itemList = retriever.audioAlbumList.get(retriever.audioAlbumIndex).albumAudios;
                            } else if (viewType.equals("Folders") && retriever.audioFolderList.size() > 0) {
                                if (retriever.audioFolderIndex < 0) {
                                    retriever.audioFolderIndex = 0;
                                } else if (retriever.audioFolderIndex >= retriever.audioFolderList.size()) {
                                    retriever.audioFolderIndex = retriever.audioFolderList.size() - 1;
                                }
                                itemList = retriever.audioFolderList.get(retriever.audioFolderIndex).albumAudios;
                            } else if (viewType.equals("Artists") && retriever.audioArtistList.size() > 0) {
                                if (retriever.audioArtistIndex < 0) {
                                    retriever.audioArtistIndex = 0;
                                } else if (retriever.audioArtistIndex >= retriever.audioArtistList.size()) {
                                    retriever.audioArtistIndex = retriever.audioArtistList.size() - 1;
                                }
                                itemList = retriever.audioArtistList.get(retriever.audioArtistIndex).albumAudios;
                            } else {
                                // An unrecognised view type, or a matching grouping list that is
                                // empty, falls back to the full track list.
                                itemList = retriever.audioList;
                            }
                            Intrinsics.checkNotNullParameter(itemList, "itemList");
                            // The dialog is shown before its adapter is refilled. The adapter's
                            // list and selected row are replaced, and notifyDataSetChanged redraws
                            // every row.
                            playerVideoListDialog.show();
                            QueueAdapter queueAdapter = playerVideoListDialog.audioAdapter;
                            if (queueAdapter != null) {
                                queueAdapter.itemList = itemList;
                                queueAdapter.selectedIndex = selectedPosition;
                                queueAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
                return;
            case 14:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Mirror of the next-track branch, passing false to step the index the other way
                // before casting.
                activity.getViewModel().advanceIndex(false, RepeatMode.REPEAT_ALL, activity.viewType);
                activity.castCurrentItem();
                return;
            default:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The default branch covers any id outside 0 to 14. It returns the screen to
                // browsing first and then asks the view model to close sessions using the
                // activity.
                activity.showBrowseView();
                activity.getViewModel().closeSessions(activity);
                return;
        }
    }
}
