/*
 * Receives the media duration reported by the cast device for the video screen. A non-null
 * duration is shown in the duration text view as whole seconds and stored on the activity in
 * milliseconds; a null duration or an error only builds a message string.
 */
package app.cast.callbacks;

import com.connectsdk.service.capability.MediaControl;
import com.connectsdk.service.command.ServiceCommandError;

import app.connection.AppUtils;
import databinding.ActivityAudioCastBinding;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import zenrevo.screencast.screen.mirroring.tvscreencast.ui.activities.VideoCastActivity;

public final class DurationResponseListener implements MediaControl.DurationListener {
    public final VideoCastActivity activity;

    @Override
    public void onSuccess(Object duration) {
        // The duration arrives as Object and is cast to Long; a value of another type would throw
        // ClassCastException.
        Long durationMs = (Long) duration;
        Unit result = null;

        // Update the UI with the retrieved duration if available
        if (durationMs != null) {
            VideoCastActivity activity = this.activity;
            long millis = durationMs;
            ActivityAudioCastBinding binding = activity.binding;

            if (binding != null) {
                // Integer division drops the sub-second part: 125900 ms is formatted from 125
                // seconds.
                binding.tvDuration.setText(AppUtils.formatDuration(millis / 1000));
                activity.durationMs = millis;

                String successMessage = "Duration received " + millis;
                Intrinsics.checkNotNullParameter(successMessage, "msg");
                result = Unit.INSTANCE;
            } else {
                // A missing binding throws Kotlin's uninitialized-property exception, so
                // durationMs is not stored in that case.
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }

        // Log a message if the duration is null
        if (result == null) {
            String nullMessage = "Duration get null";
            Intrinsics.checkNotNullParameter(nullMessage, "msg");
        }
    }

    @Override
    public void onError(ServiceCommandError error) {
        String errorMessage = "Duration get " + error;
        Intrinsics.checkNotNullParameter(errorMessage, "msg");
    }

    public DurationResponseListener(VideoCastActivity videoCastActivity) {
        this.activity = videoCastActivity;
    }
}
