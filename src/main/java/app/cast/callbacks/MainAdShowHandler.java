package app.cast.callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.json.JSONObject;

import zenrevo.screencast.screen.mirroring.tvscreencast.ui.activities.MainActivity;

/**
 * Loads the home native ad when the remote setting enables it.
 *
 * <p>This reads setting {@code main_screen_lower_native} before showing a native ad.</p>
 */
public final class MainAdShowHandler extends Lambda implements Function1 {

    /** Activity that should show the ad view. */
    public final MainActivity activity;

    public MainAdShowHandler(MainActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object result) {
        // getBoolean throws JSONException if the key is missing or not a boolean, and that is
        // rethrown rather than treated as disabled.
        try {
            JSONObject config = (JSONObject) result;
            boolean nativeEnabled = false;
            // A null config leaves the ad unloaded.
            if (config != null && config.getBoolean("main_screen_lower_native")) {
                nativeEnabled = true;
            }
            if (nativeEnabled) {
                MainActivity.loadNativeAd(this.activity);
            }
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /** Rethrows a checked exception without declaring it. */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown as it is and the return
        // type is never reached.
        throw (T) thrown;
    }
}
