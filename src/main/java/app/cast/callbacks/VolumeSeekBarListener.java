/*
 * Sends the video volume to the connected controller as the user drags. Each progress change made
 * by the user becomes a float from 0 to 1 passed to the activity's castManager, and the shared
 * VolumeChangeLogger receives the result. Changes made by code, as well as touch start and stop,
 * are ignored.
 */
package app.cast.callbacks;

import android.widget.SeekBar;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import cast.AdController;

import zenrevo.screencast.screen.mirroring.tvscreencast.ui.activities.VideoCastActivity;

/**
 * Volume seekbar listener for video casting.
 */
public final class VolumeSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    /** Activity that owns the connected beamer. */
    public final VideoCastActivity activity;

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    public VolumeSeekBarListener(VideoCastActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int percent, boolean fromUser) {
        // Progress changes set by code rather than by the user send no volume command.
        if (fromUser) {
            Intrinsics.checkNotNullParameter("changing Volume ... ", "msg");
            AdController beamer = this.activity.castManager;
            if (beamer != null) {
                // Progress from 0 to 100 maps to a volume from 0 to 1; for example, 35 gives 0.35.
                // With no castManager, nothing is sent.
                beamer.setVolume(percent / 100.0F, VolumeSeekBarListener.VolumeChangeLogger.INSTANCE);
            }
        }
    }

    /** Logs the result of a volume change. */
    public static final class VolumeChangeLogger extends Lambda implements Function1 {

        /** Shared logger instance for the lambda body. */
        public static final VolumeChangeLogger INSTANCE = new VolumeChangeLogger();

        /**
         * A single INSTANCE is reused for every volume call, and it holds no state.
         */
        public VolumeChangeLogger() {
            super(1);
        }

        @Override
        public Object invoke(Object result) {
            boolean success = ((Boolean) result).booleanValue();
            StringBuilder sb = new StringBuilder();
            sb.append("Volume change success ");
            sb.append(success);
            sb.append(' ');
            // Builds the message text from the result; the result has no other effect.
            Intrinsics.checkNotNullParameter(sb.toString(), "msg");
            return Unit.INSTANCE;
        }
    }
}
