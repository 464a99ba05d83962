/*
 * Receives play-state updates for a single video from the device's media control and turns each
 * one into screen and session changes on the VideoCastActivity. Playing starts the duration query
 * and the media notification, and clicks the play button once if playback had not already started.
 * Finished either advances and casts again, swallows one finish flagged by ignoreFinish, or
 * returns to browsing. Every successful update ends by redrawing the play icon from the shared
 * flag, so the icon matches the last state written.
 */
package app.cast.callbacks;

import android.widget.ImageView;

import com.connectsdk.service.capability.MediaControl;
import com.connectsdk.service.command.ServiceCommandError;

import app.connection.AppUtils;
import app.media.PhoneVideo;
import app.media.RepeatMode;
import app.photo.PhotoViewingViewModel;
import cast.AdController;
import databinding.ActivityAudioCastBinding;
import kotlin.jvm.internal.Intrinsics;

import zenrevo.screencast.screen.mirroring.tvscreencast.R;
import zenrevo.screencast.screen.mirroring.tvscreencast.ui.activities.VideoCastActivity;

/**
 * Reacts to play-state reports from the connected device for one video session. Each state updates
 * the status message, the ad and the shared AppUtils.isPlaying flag, and the play/pause
 * icon is then set from that flag.
 */
public final class VideoPlayStateListener implements MediaControl.PlayStateListener {
    public final VideoCastActivity activity;
    /**
     * Video this listener was created for. Its display name, folder and path fill the media
     * notification.
     */
    public final PhoneVideo video;

    public VideoPlayStateListener(VideoCastActivity activity, PhoneVideo phoneVideo) {
        this.activity = activity;
        this.video = phoneVideo;
    }

    @Override
    public void onError(ServiceCommandError serviceCommandError) {
        // Any error returns the screen to browsing and changes no playing flag or icon.
        Intrinsics.checkNotNullParameter(serviceCommandError, "error");
        this.activity.showBrowseView();
        Intrinsics.checkNotNullParameter("playStateListener error " + serviceCommandError.getMessage(), "msg");
    }

    @Override
    public void onSuccess(MediaControl.PlayStateStatus obj) {
        MediaControl.PlayStateStatus playStateStatus = (MediaControl.PlayStateStatus) obj;
        Intrinsics.checkNotNullParameter(playStateStatus, "playState");
        switch (playStateStatus) {
            case Playing: {
                VideoCastActivity.showNowPlaying(this.activity, this.video);
                Intrinsics.checkNotNullParameter("playStateListener Playing", "msg");
                VideoCastActivity activity = this.activity;
                // When playStarted is false, performClick runs the play button's handler as if it
                // had been tapped.
                if (!activity.playStarted) {
                    ActivityAudioCastBinding activityAudioCastBinding = activity.binding;
                    if (activityAudioCastBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    activityAudioCastBinding.playButton.performClick();
                }
                // Replaces any status text, such as the buffering message, with null.
                this.activity.getViewModel().messages.postValue(null);
                AppUtils.isPlaying = true;
                MediaControl mediaControl = activity.mediaControl;
                if (mediaControl != null) {
                    // Duration is requested only on entering Playing, and the response goes back
                    // to the activity.
                    mediaControl.getDuration(new DurationResponseListener(activity));
                }
                AdController adController = activity.castManager;
                if (adController != null) {
                    PhoneVideo phoneVideo = this.video;
                    adController.showMediaNotification(phoneVideo.displayName, phoneVideo.folderName, phoneVideo.absPath, true, activity);
                }
                break;
            }
            case Finished: {
                Intrinsics.checkNotNullParameter("playStateListener Finished", "msg");
                AppUtils.isPlaying = false;
                VideoCastActivity activity = this.activity;
                activity.getViewModel().messages.postValue(null);
                AdController adController = this.activity.castManager;
                if (adController != null) {
                    adController.resetNotification();
                }
                // Any repeat mode except REPEAT_NONE advances the position, passing the mode and
                // inFolderMode, and casts again. Only under REPEAT_NONE does ignoreFinish matter:
                // it is reset after swallowing exactly one finish, and the next finish returns to
                // browsing.
                if (activity.repeatMode != RepeatMode.REPEAT_NONE) {
                    PhotoViewingViewModel viewModel = activity.getViewModel();
                    viewModel.advancePosition(true, activity.repeatMode, activity.inFolderMode);
                    VideoCastActivity.startCasting(this.activity, null, 1);
                    break;
                }
                if (activity.ignoreFinish) {
                    activity.ignoreFinish = false;
                    break;
                }
                activity.showBrowseView();
                break;
            }
            case Unknown: {
                AppUtils.isPlaying = false;
                Intrinsics.checkNotNullParameter("playStateListener Unknown", "msg");
                VideoCastActivity activity = this.activity;
                activity.getViewModel().messages.postValue(null);
                AdController adController = this.activity.castManager;
                if (adController != null) {
                    adController.resetNotification();
                }
                this.activity.showBrowseView();
                break;
            }
            case Idle: {
                AppUtils.isPlaying = false;
                Intrinsics.checkNotNullParameter("playStateListener Idle", "msg");
                VideoCastActivity activity = this.activity;
                activity.getViewModel().messages.postValue(null);
                this.activity.showBrowseView();
                AdController adController = this.activity.castManager;
                if (adController != null) {
                    adController.resetNotification();
                }
                break;
            }
            case Paused: {
                AppUtils.isPlaying = false;
                Intrinsics.checkNotNullParameter("playStateListener Paused", "msg");
                VideoCastActivity activity = this.activity;
                activity.getViewModel().messages.postValue(null);
                AdController adController = activity.castManager;
                if (adController != null) {
                    PhoneVideo phoneVideo = this.video;
                    // Paused keeps the notification up through the same call used for Playing,
                    // while the other stop states reset it.
                    adController.showMediaNotification(phoneVideo.displayName, phoneVideo.folderName, phoneVideo.absPath, true, activity);
                }
                break;
            }
            case Buffering: {
                // Buffering counts as not playing, so the icon shows play while the buffering
                // string is posted as status.
                AppUtils.isPlaying = false;
                Intrinsics.checkNotNullParameter("playStateListener Buffering", "msg");
                VideoCastActivity activity = this.activity;
                PhotoViewingViewModel viewModel = activity.getViewModel();
                String string = this.activity.getString(R.string.buffering);
                viewModel.messages.postValue(string);
                AdController adController = this.activity.castManager;
                if (adController != null) {
                    adController.resetNotification();
                }
                break;
            }
            default:
                // States with no case leave the flag unchanged, so the icon repeats the previous
                // state.
                break;
        }
        ImageView imageView;
        int imageRes;
        // isPlaying is a static flag in AppUtils that the audio screen's play/pause tap also
        // reads. Each state written here therefore decides whether that tap sends pause or play.
        if (AppUtils.isPlaying) {
            ActivityAudioCastBinding activityAudioCastBinding = this.activity.binding;
            if (activityAudioCastBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            imageView = activityAudioCastBinding.ivPlay;
            imageRes = R.drawable.ic_pause_c1;
        } else {
            ActivityAudioCastBinding activityAudioCastBinding = this.activity.binding;
            if (activityAudioCastBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            imageView = activityAudioCastBinding.ivPlay;
            imageRes = R.drawable.ic_play_c1;
        }
        // Both branches throw if the binding was never set, so the icon is only drawn once the
        // screen is bound.
        imageView.setImageResource(imageRes);
    }
}
