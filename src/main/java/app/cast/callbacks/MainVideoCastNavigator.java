package app.cast.callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import ads.AdLoader;

import zenrevo.screencast.screen.mirroring.tvscreencast.ui.activities.MainActivity;
import zenrevo.screencast.screen.mirroring.tvscreencast.ui.activities.VideoCastActivity;

/**
 * Opens the video casting screen when the first option is chosen.
 */
public final class MainVideoCastNavigator extends Lambda implements Function1 {

    /** Activity that should navigate to VideoCastActivity. */
    public final MainActivity activity;

    public MainVideoCastNavigator(MainActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object selection) {
        // Only selection 0 opens the video screen, and other values do nothing. A non-Number
        // argument throws ClassCastException.
        if (((Number) selection).intValue() == 0) {
            AdLoader.showAdThen(this.activity, VideoCastActivity.class);
        }
        return Unit.INSTANCE;
    }
}
