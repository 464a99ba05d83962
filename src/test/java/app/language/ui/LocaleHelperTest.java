/*
 * Checks that setLocale stores the code as given and makes it the first locale of the context's
 * resources.
 */
package app.language.ui;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LocaleHelperTest {

    @Test
    public void setLocaleSavesTheCodeAndAppliesItToTheResources() {
        Context context = RuntimeEnvironment.getApplication();

        LocaleHelper.setLocale(context, "FR");

        assertEquals("FR", PreferenceManager.getDefaultSharedPreferences(context)
                .getString("Locale.Helper.Selected.Language", null));
        // Java's Locale keeps language codes in lower case, so FR reads back as fr.
        assertEquals("fr", context.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }
}
