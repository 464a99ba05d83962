/*
 * Robolectric tests of the ways SplashActivity hands off: consent through the User Messaging
 * Platform, the language dialog on a first start, the daily subscription upsell and the policy
 * link. State that would leak between tests is reset before each one: AppPreferences,
 * InterstitialAdManager, the pending flag of SplashAdState and recorded purchases. The consent
 * requirement is reset after each test. A returning user has both letsStart and splashLang set,
 * and the upsell is skipped when splashPreferences holds today's weekday as lastSavedDay.
 */
package zenrevo.screencast.screen.mirroring.tvscreencast.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

import com.android.billingclient.api.BillingClient;
import com.google.android.ump.UserMessagingPlatform;

import java.util.Calendar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import ads.InterstitialAdManager;
import ads.SplashAdState;
import app.connection.AppPreferences;
import testhost.Host;
import zenrevo.screencast.screen.mirroring.tvscreencast.R;
import zenrevo.screencast.screen.mirroring.tvscreencast.subscription.SubscriptionActivity;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(Host.app());

    @Before
    public void setUp() {
        AppPreferences.instance = null;
        InterstitialAdManager.instance = null;
        SplashAdState.INSTANCE.setAdPending(false);
        BillingClient.clearPurchasesForTests();
        Host.wifi(true);
    }

    @After
    public void tearDown() {
        UserMessagingPlatform.setConsentRequired(false);
    }

    private static SplashActivity start() {
        // No posted work is run here; each test calls Host.run itself for as long as the splash's
        // timers need.
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    private static String nextScreen() {
        Intent next = shadowOf(Host.app()).getNextStartedActivity();
        // Only explicit intents are expected, since getComponent is dereferenced without a check.
        return next == null ? null : next.getComponent().getClassName();
    }

    private void returningUser() {
        prefs.edit().putBoolean("letsStart", true).putBoolean("splashLang", true).apply();
    }

    /**
     * Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday). Storing today's value marks the
     * upsell as already seen today, so the splash goes on to home or the language dialog.
     */
    private static void upsellSeenToday() {
        Host.app().getSharedPreferences("splashPreferences", 0).edit()
                .putString("lastSavedDay", String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_WEEK))).apply();
    }

    @Test
    public void aFirstStartAsksConsentAtTheStartButtonThenGoesHomeThroughTheLanguageDialog() {
        UserMessagingPlatform.setConsentRequired(true);
        upsellSeenToday();
        SplashActivity splash = start();
        // Five seconds pass with nothing started, because a first start waits for the start
        // button.
        Host.run(5000);
        assertNull(nextScreen());

        splash.findViewById(R.id.startedButton).performClick();
        // After the start button, consent is stored as given and the language dialog appears. Its
        // done button opens home and finishes the splash.
        Host.run(11000);
        assertTrue(prefs.getBoolean("userAdConsent", false));
        ShadowDialog.getLatestDialog().findViewById(R.id.imv_done).performClick();
        assertEquals(MainActivity.class.getName(), nextScreen());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void aReturningUserIsAskedForConsentAndGoesHomeByItself() {
        UserMessagingPlatform.setConsentRequired(true);
        returningUser();
        upsellSeenToday();
        SplashActivity splash = start();
        // A returning user sees no start button and is taken home within the 11 second run without
        // any tap.
        assertEquals(View.GONE, splash.findViewById(R.id.startedButton).getVisibility());
        Host.run(11000);
        assertTrue(prefs.getBoolean("userAdConsent", false));
        assertEquals(MainActivity.class.getName(), nextScreen());
    }

    @Test
    public void thePolicyLinkOpensTheBrowserExceptWhileConsentLoads() {
        SplashActivity splash = start();
        splash.findViewById(R.id.splash_policy).performClick();
        Intent browse = shadowOf(Host.app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browse.getAction());
        assertEquals("https://mirrorapp.example/PrivacyPolicy.html", browse.getDataString());

        // Once the start button has been tapped, the policy link starts nothing, and nextScreen
        // returns null.
        splash.findViewById(R.id.startedButton).performClick();
        splash.findViewById(R.id.splash_policy).performClick();
        assertNull(nextScreen());
    }

    @Test
    public void theUpsellOpensOnceOnANewWeekdayWithThePendingAdAndNeverForASubscriber() {
        returningUser();
        // On a new weekday the first run opens SubscriptionActivity and leaves an ad pending. That
        // run stores today's weekday, so the second start goes home.
        start();
        Host.run(11000);
        assertEquals(SubscriptionActivity.class.getName(), nextScreen());
        assertTrue(SplashAdState.INSTANCE.getAdPending());

        start();
        Host.run(11000);
        assertEquals(MainActivity.class.getName(), nextScreen());

        // Clearing splashPreferences makes it a new weekday again, yet with a recorded
        // subscription purchase the splash still goes home.
        Host.app().getSharedPreferences("splashPreferences", 0).edit().clear().apply();
        BillingClient.recordPurchaseForTests("annual_sub", "token-1");
        start();
        Host.run(11000);
        assertEquals(MainActivity.class.getName(), nextScreen());
    }
}
