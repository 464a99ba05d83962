/*
 * Shows or hides the activity's loadingDialog from a nullable Boolean: true shows it and false
 * dismisses it. Nothing happens for null, for a missing dialog, or for a finishing or destroyed
 * activity.
 */
package app.cast.callbacks;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import android.app.Dialog;

import zenrevo.screencast.screen.mirroring.tvscreencast.ui.activities.AudioCastActivity;

/**
 * Shows or hides the audio loading dialog.
 */
public final class AudioCastDialogHandler extends Lambda implements Function1 {

    public final AudioCastActivity activity;

    public AudioCastDialogHandler(AudioCastActivity audioCastActivity) {
        super(1);
        this.activity = audioCastActivity;
    }

    @Override
    public final Object invoke(Object value) {
        Boolean bool = (Boolean) value;
        if (!this.activity.isFinishing() && !this.activity.isDestroyed() && bool != null) {
            bool.booleanValue();
            // Any exception from show or dismiss is swallowed, and the call still returns Unit.
            try {
                if (bool.booleanValue()) {
                    Dialog dialog = this.activity.loadingDialog;
                    if (dialog != null) {
                        dialog.show();
                    }
                } else {
                    Dialog dialog2 = this.activity.loadingDialog;
                    if (dialog2 != null) {
                        dialog2.dismiss();
                    }
                }
            } catch (Exception unused) {
            }
        }
        return Unit.INSTANCE;
    }
}
