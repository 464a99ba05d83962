/*
 * Copies a Boolean readiness result into MainActivity.bottomSheetAdLoaded so later reads see
 * whether the ad loaded, and prints a message on every call.
 */
package app.cast.callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import zenrevo.screencast.screen.mirroring.tvscreencast.ui.activities.MainActivity;

/**
 * Receives the bottom sheet native-ad readiness state.
 */
public final class MainBottomSheetAdHandler extends Lambda implements Function1 {

    /** Activity whose bottom-sheet ad flag should be updated. */
    public final MainActivity activity;

    public MainBottomSheetAdHandler(MainActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object result) {
        // Unboxing fails on a null result; a false value overwrites an earlier true.
        boolean loaded = ((Boolean) result).booleanValue();
        System.out.println("BottomSheet: ad Loaded success result receive");
        this.activity.bottomSheetAdLoaded = loaded;
        return Unit.INSTANCE;
    }
}
