package app.core;

import android.graphics.drawable.ColorDrawable;
import android.view.Window;

/**
 * Window helpers for the app's dialogs.
 */
public final class WindowUtils {
    private WindowUtils() {
    }

    /** Paints the window's background in one colour; 0 makes it transparent. */
    public static void setBackgroundColor(int color, Window window) {
        window.setBackgroundDrawable(new ColorDrawable(color));
    }
}
