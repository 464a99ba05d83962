/*
 * Receives a media duration from a Connect SDK duration request for AudioCastActivity, shows it in
 * the duration text view and stores it on the activity. The Intrinsics calls pass string literals
 * or concatenations, which are never null, so they never throw and print nothing.
 */
package app.cast.callbacks;

import com.connectsdk.service.capability.MediaControl;
import com.connectsdk.service.command.ServiceCommandError;

import kotlin.jvm.internal.Intrinsics;

import databinding.ActivityAudioCastBinding;

import kotlin.Unit;

import app.connection.AppUtils;

import zenrevo.screencast.screen.mirroring.tvscreencast.ui.activities.AudioCastActivity;

public final class AudioDurationListener implements MediaControl.DurationListener {
    public final AudioCastActivity activity;

    @Override // com.connectsdk.service.capability.MediaControl.DurationListener
    public void onError(ServiceCommandError serviceCommandError) {
        Intrinsics.checkNotNullParameter("Duration get " + serviceCommandError, "msg");
    }

    @Override // com.connectsdk.service.capability.MediaControl.DurationListener
    public void onSuccess(Object obj) {
        Unit shown;
        // A non-Long result throws ClassCastException; a null takes the duration-get-null path
        // below.
        Number number = (Long) obj;
        if (number != null) {
            AudioCastActivity audioCastActivity = this.activity;
            long longValue = number.longValue();
            ActivityAudioCastBinding binding = audioCastActivity.binding;
            if (binding != null) {
                // Integer division by 1000 goes to formatDuration, so 215999 becomes 215, while
                // duration keeps the undivided 215999.
                binding.tvDuration.setText(AppUtils.formatDuration(longValue / 1000));
                audioCastActivity.duration = longValue;
                Intrinsics.checkNotNullParameter("Duration received " + longValue, "msg");
                shown = Unit.INSTANCE;
            } else {
                // With a null binding this throws UninitializedPropertyAccessException before
                // duration is stored.
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } else {
            shown = null;
        }
        if (shown == null) {
            Intrinsics.checkNotNullParameter("Duration get null", "msg");
        }
    }

    public AudioDurationListener(AudioCastActivity audioCastActivity) {
        this.activity = audioCastActivity;
    }
}
