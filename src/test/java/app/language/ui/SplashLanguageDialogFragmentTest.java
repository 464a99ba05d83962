/*
 * Checks the splash language dialog: the tapped row becomes the choice that the done button
 * applies, after which the language is saved, the splashLang flag is set and MainActivity is
 * started.
 */
package app.language.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.preference.PreferenceManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.connection.AppPreferences;
import testhost.Host;
import zenrevo.screencast.screen.mirroring.tvscreencast.R;
import zenrevo.screencast.screen.mirroring.tvscreencast.ui.activities.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class SplashLanguageDialogFragmentTest {

    @Test
    public void theTappedLanguageIsTheOneDoneAppliesAndHomeOpens() {
        AppPreferences.instance = null;
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        SplashLanguageDialogFragment dialog = new SplashLanguageDialogFragment();
        dialog.show(host.getSupportFragmentManager(), "language");
        Host.run(100);

        RecyclerView list = dialog.requireView().findViewById(R.id.appLangListFull);
        // The test expects the row at position 1 to be Spanish, saved as es.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        dialog.requireView().findViewById(R.id.imv_done).performClick();
        // Running the looper lets the done handling and the start of MainActivity finish before
        // the checks.
        Host.run(100);

        assertEquals("es", PreferenceManager.getDefaultSharedPreferences(host).getString("Locale.Helper.Selected.Language", null));
        assertTrue(PreferenceManager.getDefaultSharedPreferences(host).getBoolean("splashLang", false));
        // The start is recorded on the host activity's shadow, which getNextStartedActivity reads.
        assertEquals(MainActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }
}
