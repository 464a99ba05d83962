/*
 * Exercises the subscription screen under Robolectric against the billing library's test hooks and
 * the app's ad singletons. Each test clears recorded purchases, the preference and ad-manager
 * singletons and the pending-ad flag, and turns Wi-Fi on. It then builds the activity and runs app
 * time through Host.run so that asynchronous store and ad callbacks arrive before asserting. The
 * tests cover prices, subscribe and restore against an unpaid and then a paid store, the info,
 * privacy and exit controls, back navigation with and without a pending interstitial, and the
 * splash-to-upsell-to-home handoff for a returning user.
 */
package zenrevo.screencast.screen.mirroring.tvscreencast.subscription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryPurchasesParams;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import ads.AdLoader;
import ads.InterstitialAdManager;
import ads.SplashAdState;
import app.connection.AppPreferences;
import app.support.SubscriptionUtil;
import testhost.Host;
import zenrevo.screencast.screen.mirroring.tvscreencast.R;
import zenrevo.screencast.screen.mirroring.tvscreencast.ui.activities.MainActivity;
import zenrevo.screencast.screen.mirroring.tvscreencast.ui.activities.SplashActivity;

@RunWith(RobolectricTestRunner.class)
public class SubscriptionActivityTest {

    @Before
    public void setUp() {
        // Purchases and singletons live in statics, so each test starts with an unpaid store,
        // fresh singletons and no pending ad.
        BillingClient.clearPurchasesForTests();
        AppPreferences.instance = null;
        InterstitialAdManager.instance = null;
        SplashAdState.INSTANCE.setAdPending(false);
        Host.wifi(true);
    }

    private SubscriptionActivity start() {
        // setup() runs the activity through create, start and resume; the following 2500 ms let
        // the billing connection and product query finish before any text is read.
        SubscriptionActivity activity = Robolectric.buildActivity(SubscriptionActivity.class).setup().get();
        Host.run(2500);
        return activity;
    }

    private static String text(SubscriptionActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheStorePriceAndTrialAndClosesOnceSubscribeFindsItOwned() {
        SubscriptionActivity activity = start();
        assertEquals("USD 0/-", text(activity, R.id.tv_price));
        assertEquals("1 week  Free then  $19.99/1 year", text(activity, R.id.tv_price_desc));

        activity.findViewById(R.id.btnSubscribe).performClick();
        Host.run(100);
        // With no purchase on record, the click leaves the screen open; once a purchase is
        // recorded, the same click finds it owned and finishes.
        assertFalse(activity.isFinishing());

        BillingClient.recordPurchaseForTests("annual_sub", "token-1");
        activity.findViewById(R.id.btnSubscribe).performClick();
        Host.run(100);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void restoreReportsNoneOnTheUnpaidStoreAndRestoredAfterAPurchase() {
        SubscriptionActivity activity = start();
        activity.findViewById(R.id.bottom_tv2).performClick();
        Host.run(100);
        // On the empty store, restore toasts that nothing was found and leaves the flag false;
        // after a recorded purchase it sets the flag and finishes.
        assertEquals("No purchased item found", ShadowToast.getTextOfLatestToast());
        assertFalse(SubscriptionUtil.isSubscribed(activity));

        BillingClient.recordPurchaseForTests("annual_sub", "token-2");
        activity.findViewById(R.id.bottom_tv2).performClick();
        Host.run(100);
        assertEquals("Subscription restored successfully", ShadowToast.getTextOfLatestToast());
        assertTrue(SubscriptionUtil.isSubscribed(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void infoDialogPrivacyLinkAndExit() {
        SubscriptionActivity activity = start();
        activity.findViewById(R.id.bottom_tv1).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        activity.findViewById(R.id.bottom_tv3).performClick();
        // The privacy control starts an activity whose data string is the privacy page.
        Intent browse = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://app.example/PrivacyPolicy.html", browse.getDataString());

        assertEquals(View.VISIBLE, activity.findViewById(R.id.btnExit).getVisibility());
        activity.findViewById(R.id.btnExit).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backWithAPendingAdShowsTheInterstitialThenOpensHome() {
        // Both preferences are saved before start so the ad load below runs with them in place.
        AppPreferences.getInstance(Host.app()).saveBoolean("splashLang", true);
        AppPreferences.getInstance(Host.app()).saveBoolean("userAdConsent", true);
        SubscriptionActivity activity = start();
        AdLoader.load(activity);
        Host.run(100);
        // The ad is captured here so that, after back, assertNotSame can show the manager no
        // longer holds this same ad.
        InterstitialAd loaded = InterstitialAdManager.lock.getInstance().interstitialAd;
        assertNotNull(loaded);

        SplashAdState.INSTANCE.setAdPending(true);
        activity.onBackPressed();
        Host.run(1000);
        // 1000 ms of app time let the ad flow run before home is expected in the started-activity
        // queue.
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertNotSame(loaded, InterstitialAdManager.lock.getInstance().interstitialAd);
    }

    /** A returning user on a new weekday: the splash opens the upsell with the interstitial pending. */
    private static SplashActivity splashOpeningTheUpsell() {
        // The letsStart and splashLang flags mark a returning user, and clearing splashPreferences
        // makes this run count as a new day; 11000 ms let the splash run until it launches the
        // upsell.
        PreferenceManager.getDefaultSharedPreferences(Host.app()).edit().putBoolean("letsStart", true).putBoolean("splashLang", true).apply();
        Host.app().getSharedPreferences("splashPreferences", 0).edit().clear().apply();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Host.run(11000);
        return splash;
    }

    private static String leaveTheUpsell(SplashActivity splash, boolean byExit) {
        // The splash starts the upsell for a result, and the activity is built from that exact
        // intent.
        Intent upsell = shadowOf(splash).getNextStartedActivityForResult().intent;
        SubscriptionActivity activity = Robolectric.buildActivity(SubscriptionActivity.class, upsell).setup().get();
        Host.run(2500);
        // The application-level queue is emptied here so only starts caused by leaving the upsell
        // are counted.
        shadowOf(Host.app()).clearNextStartedActivities();
        if (byExit) {
            activity.findViewById(R.id.btnExit).performClick();
        } else {
            activity.onBackPressed();
        }
        Host.run(1000);
        assertTrue(activity.isFinishing());
        // The upsell's own start is read before the result goes back, and anything the splash
        // starts on the result comes next.
        Intent openedByUpsell = shadowOf(Host.app()).getNextStartedActivity();
        shadowOf(splash).receiveResult(upsell, shadowOf(activity).getResultCode(), null);
        Intent openedBySplash = shadowOf(Host.app()).getNextStartedActivity();
        assertTrue(splash.isFinishing());
        // A third start would fail this, so home opens at most once.
        assertNull(shadowOf(Host.app()).getNextStartedActivity());
        // Exit yields "splash:.ui.activities.MainActivity" when only the splash opened home, and
        // back yields an "upsell:" tag when the upsell opened it.
        return (openedByUpsell != null ? "upsell:" + openedByUpsell.getComponent().getShortClassName() : "")
                + (openedBySplash != null ? "splash:" + openedBySplash.getComponent().getShortClassName() : "");
    }

    @Test
    public void aReturningUserLeavesTheDailyUpsellForHomeExactlyOnceByExitOrBackAfterTheAd() {
        // Each call builds a fresh splash, so the two leave paths do not share activity state.
        assertEquals("splash:.ui.activities.MainActivity", leaveTheUpsell(splashOpeningTheUpsell(), true));
        assertEquals("upsell:.ui.activities.MainActivity", leaveTheUpsell(splashOpeningTheUpsell(), false));
    }

    @Test
    public void backWithAPendingAdButNoneLoadedStillLeaves() {
        // Without AdLoader.load no ad exists, yet back with the pending flag must still finish.
        SubscriptionActivity activity = start();
        SplashAdState.INSTANCE.setAdPending(true);
        activity.onBackPressed();
        Host.run(1000);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backWithAPendingAdLeavesWithoutTheAdForAUserSubscribedMeanwhile() {
        AppPreferences.getInstance(Host.app()).saveBoolean("userAdConsent", true);
        SubscriptionActivity activity = start();
        AdLoader.load(activity);
        Host.run(100);
        InterstitialAd loaded = InterstitialAdManager.lock.getInstance().interstitialAd;
        assertNotNull(loaded);

        SubscriptionUtil.setSubscribed(activity, true);
        SplashAdState.INSTANCE.setAdPending(true);
        activity.onBackPressed();
        Host.run(1000);
        assertTrue(activity.isFinishing());
        // assertSame shows a subscribed user's back leaves the loaded ad unused.
        assertSame(loaded, InterstitialAdManager.lock.getInstance().interstitialAd);
    }

    @Test
    public void atStartTheStoreSetsIsSubscribedAndANewPurchaseIsAcknowledged() {
        // The stored flag is set true first; a start against the empty store turns it false, so
        // the store's answer wins.
        SubscriptionUtil.setSubscribed(Host.app(), true);
        SubscriptionActivity activity = start();
        assertFalse(SubscriptionUtil.isSubscribed(activity));

        Purchase purchase = BillingClient.recordPurchaseForTests("annual_sub", "token-3");
        // The purchase callback is driven directly with response code 0, the billing library's OK.
        activity.getViewModel().wrapper.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(0).build(),
                Collections.singletonList(purchase));
        Host.run(100);
        assertTrue(SubscriptionUtil.isSubscribed(activity));
        assertTrue(activity.isFinishing());

        List<Purchase> stored = new ArrayList<>();
        activity.getViewModel().wrapper.billingClient.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder().setProductType("subs").build(), (result, list) -> stored.addAll(list));
        Host.run(100);
        // stored.get(0) throws if the store query returned nothing, so this also checks that the
        // purchase was kept.
        assertTrue(stored.get(0).isAcknowledged());

        // Clearing the flag and starting again shows that the recorded purchase sets it back at
        // start.
        SubscriptionUtil.setSubscribed(Host.app(), false);
        start();
        assertTrue(SubscriptionUtil.isSubscribed(Host.app()));
    }
}
