package app.core;

import android.graphics.drawable.ColorDrawable;
import android.view.Window;

/**
 * Window helpers of the app's dialogs.
 */
public final class WindowUtils {
    private WindowUtils() {
    }

    /** Fills the window's background with the colour (0 is transparent). */
    public static void setBackgroundColor(int color, Window window) {
        window.setBackgroundDrawable(new ColorDrawable(color));
    }
}
