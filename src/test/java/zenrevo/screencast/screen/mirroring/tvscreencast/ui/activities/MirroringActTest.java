/*
 * Robolectric tests of MirroringAct, the screen that sends the user to the system's wireless
 * display settings. They check the Wi-Fi state shown through the view binding, the delayed route
 * through an interstitial for non-subscribers, the direct route for subscribers, and the share and
 * close buttons. setUp clears the static AppPreferences and InterstitialAdManager singletons and
 * turns Wi-Fi on.
 */
package zenrevo.screencast.screen.mirroring.tvscreencast.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;

import com.android.billingclient.api.BillingClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ads.AdLoader;
import ads.InterstitialAdManager;
import app.connection.AppPreferences;
import app.subscription.BillingClientWrapper;
import app.support.SubscriptionUtil;
import testhost.Host;

@RunWith(RobolectricTestRunner.class)
public class MirroringActTest {

    @Before
    public void setUp() {
        AppPreferences.instance = null;
        InterstitialAdManager.instance = null;
        Host.wifi(true);
    }

    @After
    public void tearDown() {
        // Recorded purchases are static in the billing client. Clearing them stops a subscriber
        // from one test being seen by the next.
        BillingClient.clearPurchasesForTests();
    }

    private static MirroringAct screen() {
        MirroringAct screen = Robolectric.buildActivity(MirroringAct.class).setup().get();
        // Host.run(100) lets the work the screen posts after starting finish before the test reads
        // its views.
        Host.run(100);
        return screen;
    }

    private static String nextAction() {
        Intent next = shadowOf(Host.app()).getNextStartedActivity();
        // Only the action is read, since every intent these tests expect is implicit; null means
        // nothing was started.
        return next == null ? null : next.getAction();
    }

    @Test
    public void theScreenShowsTheWifiStateAndTheNetworkName() {
        MirroringAct screen = screen();
        assertEquals(View.VISIBLE, screen.binding.tvConnected.getVisibility());
        // HomeWifi is the network name the test host reports while Wi-Fi is on.
        assertEquals("HomeWifi", screen.binding.tvConnected.getText().toString());
        assertEquals(View.GONE, screen.binding.ivDisconnect.getVisibility());

        Host.wifi(false);
        // After Wi-Fi is switched off, the views are refreshed by calling checkWifi directly.
        screen.checkWifi();
        assertEquals(View.VISIBLE, screen.binding.ivDisconnect.getVisibility());
        assertEquals(View.VISIBLE, screen.binding.tvOpenWifi.getVisibility());
        assertEquals(View.GONE, screen.binding.tvConnected.getVisibility());
    }

    @Test
    public void connectShowsTheInterstitialToANonSubscriberThenOpensTheWirelessDisplaySettings() {
        PreferenceManager.getDefaultSharedPreferences(Host.app()).edit().putBoolean("userAdConsent", true).apply();
        MirroringAct screen = screen();
        // The ad is loaded explicitly so that isAdLoaded is true before the connect button is
        // tapped.
        AdLoader.load(screen);
        Host.run(100);
        assertTrue(InterstitialAdManager.lock.getInstance().isAdLoaded);

        screen.binding.btnConnect.performClick();
        // Nothing starts at the click itself. After Host.run(2000) the settings action starts, and
        // the null that follows shows it started exactly once.
        assertNull(nextAction());
        Host.run(2000);
        assertEquals("android.settings.WIFI_DISPLAY_SETTINGS", nextAction());
        assertNull(nextAction());
    }

    @Test
    public void connectOpensTheSettingsAtOnceForASubscriber() {
        BillingClient.recordPurchaseForTests("annual_sub", "token");
        // Creating a BillingClientWrapper makes the app query the billing client, whose answers
        // are posted to the main looper; Host.run(100) delivers them so isSubscribed becomes true.
        new BillingClientWrapper(Host.app());
        Host.run(100);
        assertTrue(SubscriptionUtil.isSubscribed(Host.app()));

        MirroringAct screen = screen();
        screen.binding.btnConnect.performClick();
        assertEquals("android.settings.WIFI_DISPLAY_SETTINGS", nextAction());
    }

    @Test
    public void shareSendsTheAppAndCloseFinishes() {
        MirroringAct screen = screen();
        screen.binding.btnShare.performClick();
        Intent chooser = shadowOf(Host.app()).getNextStartedActivity();
        // Share starts a chooser, and the ACTION_SEND intent is carried in its EXTRA_INTENT.
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

        screen.binding.btnClose.performClick();
        assertTrue(screen.isFinishing());
    }
}
