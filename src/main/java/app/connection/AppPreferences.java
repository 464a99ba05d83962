/*
 * Wraps the app's default SharedPreferences behind a lazily created shared instance. getInstance
 * reuses the instance it first built, so the context passed on later calls is ignored.
 */
package app.connection;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class AppPreferences {

    public final SharedPreferences prefs;
    public static AppPreferences instance;

    public static AppPreferences getInstance(Context context) {
        if (instance != null) {
            return instance;
        }

        instance = new AppPreferences(context);
        return instance;
    }

    public AppPreferences(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public void saveBoolean(String key, boolean value) {
        // apply commits to memory at once and writes to disk asynchronously, so this returns
        // without waiting.
        prefs.edit().putBoolean(key, value).apply();
    }
}
