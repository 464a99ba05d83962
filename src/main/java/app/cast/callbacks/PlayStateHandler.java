/*
 * Kotlin eight-argument callback that reacts to the result of starting video playback on the
 * activity. The first argument selects the action: 12 returns to the browse view with a
 * features-not-supported toast, 13 returns to the browse view silently, and 14 shows the
 * now-playing view and subscribes to play-state updates. Any other code does nothing. Codes 12, 13
 * and 14 each clear the view model's messages LiveData.
 */
package app.cast.callbacks;

import com.connectsdk.service.capability.MediaControl;

import app.connection.ContextUtils;
import app.media.PhoneVideo;
import zenrevo.screencast.screen.mirroring.tvscreencast.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function8;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import zenrevo.screencast.screen.mirroring.tvscreencast.ui.activities.VideoCastActivity;

public final class PlayStateHandler extends Lambda implements Function8 {
    public final VideoCastActivity activity;
    /**
     * Video handed to the now-playing view and the play-state listener on code 14.
     */
    public final PhoneVideo video;

    @Override
    public Object invoke(Object deviceCode, Object duration, Object mediaControl,
                         Object currentTime, Object totalTime, Object volume,
                         Object isMuted, Object isFullscreen) {
        int code = ((Number) deviceCode).intValue();
        Long durationValue = (Long) duration;
        MediaControl control = (MediaControl) mediaControl;
        ((Boolean) currentTime).booleanValue();
        ((Boolean) totalTime).booleanValue();
        ((Boolean) volume).booleanValue();
        ((Boolean) isMuted).booleanValue();
        ((Boolean) isFullscreen).booleanValue();

        // Switch case to handle different actions
        switch (code) {
            case 12: {
                // Show error message
                this.activity.showBrowseView();
                // postValue hands the null to the main thread asynchronously, so observers see it
                // after this call returns.
                this.activity.getViewModel().messages.postValue(null);
                String msg = activity.getString(R.string.features_not_supported);
                Intrinsics.checkNotNullExpressionValue(msg, "getString(R.string.commo\u2026ervices_unsupported_text)");
                ContextUtils.showToast(activity, msg);
                break;
            }
            case 13: {
                this.activity.showBrowseView();
                this.activity.getViewModel().messages.postValue(null);
                break;
            }
            case 14: {
                // Handle successful playback
                this.activity.getViewModel().messages.postValue(null);
                VideoCastActivity.showNowPlaying(activity, video);
                // The control is stored even when null, replacing any earlier one on the activity.
                activity.mediaControl = control;
                if (control != null) {
                    control.subscribePlayState(new VideoPlayStateListener(activity, video));
                }
                break;
            }
            default:
                break;
        }
        return Unit.INSTANCE;
    }

    public PlayStateHandler(VideoCastActivity videoCastActivity, PhoneVideo phoneVideo) {
        super(8);
        this.activity = videoCastActivity;
        this.video = phoneVideo;
    }
}
