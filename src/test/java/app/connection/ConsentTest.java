/*
 * Checks that a required ad consent is asked for, reported to the callback exactly once as true,
 * and saved in the default preferences under userAdConsent.
 */
package app.connection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import kotlin.Unit;
import testhost.Host;

@RunWith(RobolectricTestRunner.class)
public class ConsentTest {

    @Test
    public void aRequiredConsentIsAskedGivenAndSaved() {
        // Clearing the singleton makes AppPreferences start over with this test's application.
        AppPreferences.instance = null;
        UserMessagingPlatform.setConsentRequired(true);
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<Boolean> answers = new ArrayList<>();
        ContextUtils.loadAdConsent(activity, answer -> {
            answers.add(answer);
            return Unit.INSTANCE;
        });
        // The consent flow runs on the looper, so it is run before the checks.
        Host.run(100);

        assertEquals(ConsentInformation.ConsentStatus.OBTAINED, UserMessagingPlatform.getConsentInformation(activity).getConsentStatus());
        assertEquals(List.of(true), answers);
        assertTrue(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("userAdConsent", false));
        // Puts the required flag back for tests that run after this one in the same process.
        UserMessagingPlatform.setConsentRequired(false);
    }
}
