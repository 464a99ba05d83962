/*
 * Applies a chosen language to the app: setLocale saves the code under a fixed SharedPreferences
 * key, then updates the context's resource configuration and the JVM default locale.
 */
package app.language.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;

import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class LocaleHelper {
    @SuppressLint({"DefaultLocale", "ObsoleteSdkInt"})
    public static final void setLocale(Context context, String localeCode) {
        Intrinsics.checkNotNullParameter(localeCode, "localeCode");
        // The choice is saved before the resource update so it persists even if that update
        // throws; apply writes to disk asynchronously.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("Locale.Helper.Selected.Language", localeCode);
        editor.apply();
        try {
            Resources resources = context.getResources();
            DisplayMetrics displayMetrics = resources.getDisplayMetrics();
            Configuration configuration = resources.getConfiguration();
            // Lowercasing uses the default locale, e.g. "EN" becomes "en", and the result becomes
            // a language-only Locale with no country.
            String lowerCode = localeCode.toLowerCase();
            Intrinsics.checkNotNullExpressionValue(lowerCode, "this as java.lang.String).toLowerCase()");
            configuration.setLocale(new Locale(lowerCode));
            // configuration.locale now holds the locale just set, so the JVM default follows the
            // same choice.
            Locale.setDefault(configuration.locale);
            resources.updateConfiguration(configuration, displayMetrics);
        } catch (Exception e) {
            // The saved choice is kept even if the resources cannot be updated now
        }
    }
}
