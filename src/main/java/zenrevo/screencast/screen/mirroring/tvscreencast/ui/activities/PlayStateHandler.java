/*
 * Turns play-state reports from the media control into UI and notification updates on the audio
 * cast activity. Each reported state sets the shared AppUtils.isPlaying flag, posts a status
 * message (or null to clear it) to the activity's view model, and either shows or resets the media
 * notification through the activity's beamer when one exists. Ending states send the user back to
 * the browse view, while Finished may instead advance the queue and cast the next item. After the
 * switch, the play/pause icon is redrawn from the flag, and any command error also falls back to
 * the browse view.
 */
package zenrevo.screencast.screen.mirroring.tvscreencast.ui.activities;

import com.connectsdk.service.capability.MediaControl;
import com.connectsdk.service.command.ServiceCommandError;

import app.connection.AppUtils;

import databinding.ActivityAudioCastBinding;

import zenrevo.screencast.screen.mirroring.tvscreencast.R;

import app.media.PhoneAudio;
import app.media.RepeatMode;

import app.cast.callbacks.AudioDurationListener;

import cast.AdController;

public final class PlayStateHandler implements MediaControl.PlayStateListener {
    /**
     * Both references are fixed at construction, so one handler serves a single activity and the
     * audio item that was cast with it.
     */
    public final AudioCastActivity activity;
    public final PhoneAudio mediaInfo;

    public PlayStateHandler(AudioCastActivity activity, PhoneAudio audio) {
        this.activity = activity;
        this.mediaInfo = audio;
    }

    @Override
    public void onSuccess(MediaControl.PlayStateStatus playState) {
        // Every branch except default sets AppUtils.isPlaying, which the icon update
        // after the switch reads. For an unlisted state the previous value stays, so the icon does
        // not change.
        switch (playState) {
            case Unknown:
                AppUtils.isPlaying = false;
                // Posting null clears any status message, such as a leftover buffering notice.
                activity.getViewModel().messages.postValue(null);
                AdController adController = activity.beamer;
                if (adController != null) {
                    adController.resetNotification();
                    activity.showBrowseView();
                    break;
                } else {
                    activity.showBrowseView();
                    break;
                }
            case Playing:
                // Refreshes the now-playing display from this handler's item before the flag and
                // notification are updated.
                AudioCastActivity.updateNowPlaying(activity, mediaInfo);
                // The play button is clicked only when the activity has no pending update.
                if (!activity.pendingUpdate) {
                    ActivityAudioCastBinding binding = activity.binding;
                    binding.playButton.performClick();
                }
                AppUtils.isPlaying = true;
                activity.getViewModel().messages.postValue(null);
                MediaControl mediaControl = activity.mediaControl;
                if (mediaControl != null) {
                    // The duration arrives asynchronously in the listener, which is given the
                    // activity to update.
                    mediaControl.getDuration(new AudioDurationListener(activity));
                }
                AdController adController2 = activity.beamer;
                if (adController2 != null) {
                    // The notification is built from the title, artist and folder of the item this
                    // handler was created with, not from the activity's current item.
                    adController2.showMediaNotification(mediaInfo.fileTitle, mediaInfo.fileArtist, mediaInfo.folderName, false, activity);
                    break;
                }
                break;
            case Buffering:
                AppUtils.isPlaying = false;
                // Unlike the other states, Buffering posts a visible message and keeps the current
                // view.
                activity.getViewModel().messages.postValue(activity.getString(R.string.buffering));
                AdController adController3 = activity.beamer;
                if (adController3 != null) {
                    adController3.resetNotification();
                    break;
                }
                break;
            case Idle:
                AppUtils.isPlaying = false;
                activity.getViewModel().messages.postValue(null);
                AdController adController4 = activity.beamer;
                if (adController4 != null) {
                    adController4.resetNotification();
                    activity.showBrowseView();
                    break;
                } else {
                    activity.showBrowseView();
                    break;
                }
            case Paused:
                AppUtils.isPlaying = false;
                activity.getViewModel().messages.postValue(null);
                AdController adController5 = activity.beamer;
                if (adController5 != null) {
                    adController5.showMediaNotification(mediaInfo.fileTitle, mediaInfo.fileArtist, mediaInfo.folderName, false, activity);
                    break;
                }
                break;
            case Finished:
                AppUtils.isPlaying = false;
                activity.getViewModel().messages.postValue(null);
                // With any repeat mode set, the index is advanced first, so castCurrentItem then
                // sends the new item and not the one that just ended.
                if (activity.repeatMode != RepeatMode.REPEAT_NONE) {
                    activity.getViewModel().advanceIndex(true, activity.repeatMode, activity.viewType);
                    activity.castCurrentItem();
                } else if (activity.isShuffling) {
                    activity.isShuffling = false;
                } else {
                    activity.showBrowseView();
                }
                // The notification is reset on every Finished report, including when the next item
                // has just been cast.
                AdController adController6 = activity.beamer;
                if (adController6 != null) {
                    adController6.resetNotification();
                }
                break;
            default:
                break;
        }
        // Reflect the current playing state in the play/pause icon.
        if (AppUtils.isPlaying) {
            ActivityAudioCastBinding binding = activity.binding;
            binding.ivPlay.setImageResource(R.drawable.ic_pause_c1);
            return;
        }
        ActivityAudioCastBinding binding = activity.binding;
        binding.ivPlay.setImageResource(R.drawable.ic_play_c1);
    }

    @Override
    public void onError(ServiceCommandError error) {
        // Errors leave AppUtils.isPlaying and the play/pause icon untouched.
        activity.showBrowseView();
    }
}
