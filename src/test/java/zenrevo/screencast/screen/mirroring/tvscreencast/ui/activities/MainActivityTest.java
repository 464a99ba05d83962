/*
 * Robolectric tests of MainActivity, the home screen. Each test builds the screen through home()
 * or an ActivityController, then drives it with clicks, dialog buttons and simulated permission
 * answers. It then checks the next started activity, dialogs, toasts, view visibility, stored
 * preferences and the interstitial held by InterstitialAdManager. Started activities are read from
 * the application's shadow queue, so each read consumes one intent, and a null from nextScreen
 * means nothing was started since the previous read.
 */
package zenrevo.screencast.screen.mirroring.tvscreencast.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.widget.RatingBar;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import ads.InterstitialAdManager;
import app.connection.AppPreferences;
import testhost.Host;
import zenrevo.screencast.screen.mirroring.tvscreencast.R;
import zenrevo.screencast.screen.mirroring.tvscreencast.subscription.SubscriptionActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Default shared preferences of the app. Tests write userAdConsent here before creating the
     * screen so it starts with consent already given, and read it back to see whether the screen
     * recorded consent.
     */
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(Host.app());

    @Before
    public void setUp() {
        // These singletons are static and outlive a test, so they are nulled here to stop
        // preferences or a loaded interstitial from an earlier test leaking in. The remote config
        // is reset, Wi-Fi is turned on and permissions are granted, so every test starts from the
        // same state.
        AppPreferences.instance = null;
        InterstitialAdManager.instance = null;
        FirebaseRemoteConfig.resetForTests();
        Host.wifi(true);
        Host.grantPermissions();
    }

    /**
     * Creates, starts and resumes the screen, then calls Host.run(600) so the work it posts after
     * starting is done before the test touches it.
     */
    private static MainActivity home() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        Host.run(600);
        return home;
    }

    /** Taps the view after the home screen's 500 ms tap interval (on the wall clock). */
    private static void tap(View view) throws InterruptedException {
        // The sleep is real time rather than simulated time. The extra 10 ms over the 500 ms
        // interval keeps two taps made back to back in one test from having the second one
        // dropped.
        Thread.sleep(510);
        view.performClick();
    }

    private static String nextScreen() {
        Intent next = shadowOf(Host.app()).getNextStartedActivity();
        // Gives the class name for an explicit intent, the action for an implicit one such as a
        // settings panel, or null when nothing was started.
        return next == null ? null : next.getComponent() != null ? next.getComponent().getClassName() : next.getAction();
    }

    /** The user answers the system's permission request. */
    private static void answer(MainActivity home, boolean grant) {
        // The permission request is itself queued as a started activity, and this consumes it.
        // Call this only after a request was made; otherwise request is null.
        Intent request = shadowOf(Host.app()).getNextStartedActivity();
        String[] permissions = request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        if (grant) {
            shadowOf(Host.app()).grantPermissions(permissions);
        }
        // Sends back the requested names with a single result. That result is 0
        // (PackageManager.PERMISSION_GRANTED) or -1 (PERMISSION_DENIED), as the system's
        // permission screen would return them.
        shadowOf(home).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES,
                permissions).putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{grant ? 0 : -1}));
        Host.run(600);
    }

    @Test
    public void mediaButtonsAskForTheirPermissionThenOpenTheirScreensVideoAndAudioAfterAnInterstitial() throws InterruptedException {
        // With all three media permissions denied, each media button has to ask before it opens
        // its screen.
        shadowOf(Host.app()).denyPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_MEDIA_AUDIO);
        prefs.edit().putBoolean("userAdConsent", true).apply();
        MainActivity home = home();
        tap(home.findViewById(R.id.home_photos));
        // The screen's own explanation dialog comes first. Its allow button triggers the system
        // request, which is denied here, and the denial brings an AlertDialog whose positive
        // button opens the app's details settings.
        ShadowDialog.getLatestDialog().findViewById(R.id.allow).performClick();
        answer(home, false);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.run(100);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, nextScreen());
        shadowOf(Host.app()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        // Coming back from settings with the permission now granted opens CastingAct straight
        // away, without another tap. Result code 0 is RESULT_CANCELED, which is what returning
        // from settings gives.
        shadowOf(home).receiveResult(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).setData(
                android.net.Uri.fromParts("package", home.getPackageName(), null)), 0, null);
        assertEquals(CastingAct.class.getName(), nextScreen());

        // With the photos permission held, the videos one (same group) is asked for at once.
        tap(home.findViewById(R.id.home_videos));
        // The ad is captured before the request is answered, so the assertNotSame below shows that
        // the manager holds a different ad once the video screen has opened.
        InterstitialAd ad = InterstitialAdManager.lock.getInstance().interstitialAd;
        assertNotNull(ad);
        answer(home, true);
        assertEquals(VideoCastActivity.class.getName(), nextScreen());
        assertNotSame(ad, InterstitialAdManager.lock.getInstance().interstitialAd);

        shadowOf(Host.app()).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO);
        // The audio permission is already held, so no request is made. The audio screen starts
        // only after Host.run(100), not at the click itself.
        tap(home.findViewById(R.id.home_audio));
        assertNull(nextScreen());
        Host.run(100);
        assertEquals(AudioCastActivity.class.getName(), nextScreen());
    }

    @Test
    public void withoutWifiTheMediaButtonsAndTheWifiButtonOfferToTurnItOn() throws InterruptedException {
        // Wi-Fi is off before the screen is created, so a media tap shows the connect dialog
        // instead of asking for a permission.
        Host.wifi(false);
        MainActivity home = home();
        tap(home.findViewById(R.id.home_videos));
        Dialog wifiDialog = ShadowDialog.getLatestDialog();
        wifiDialog.findViewById(R.id.connectBtn).performClick();
        assertFalse(wifiDialog.isShowing());
        // Its connect button closes the dialog and opens the internet connectivity settings panel;
        // the Wi-Fi button below opens that same panel.
        assertEquals(Settings.Panel.ACTION_INTERNET_CONNECTIVITY, nextScreen());

        home.findViewById(R.id.home_wifi).performClick();
        assertEquals(Settings.Panel.ACTION_INTERNET_CONNECTIVITY, nextScreen());
    }

    @Test
    public void mirroringSettingsAndPremiumOpenTheirScreensPremiumOnlyOnline() throws InterruptedException {
        MainActivity home = home();
        tap(home.findViewById(R.id.home_mirroring));
        assertEquals(MirroringAct.class.getName(), nextScreen());
        tap(home.findViewById(R.id.home_settings));
        assertEquals(SettingsActivity.class.getName(), nextScreen());
        tap(home.findViewById(R.id.home_premium));
        assertEquals(SubscriptionActivity.class.getName(), nextScreen());

        // Wi-Fi is turned off only after creation, and the premium button still sees it: it starts
        // nothing and shows a toast instead.
        Host.wifi(false);
        tap(home.findViewById(R.id.home_premium));
        assertNull(nextScreen());
        assertEquals("Internet not connected", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void consentAskedOnANetworkChangeBringsTheLowerNativeAdAndTheAdButtonsInterstitial() throws InterruptedException {
        // Remote config turns on the lower native ad. With no consent recorded yet, the ad stays
        // hidden at first.
        FirebaseRemoteConfig.setServerValueForTests("main_screen_lower_native", true);
        MainActivity home = home();
        assertFalse(prefs.getBoolean("userAdConsent", false));
        assertEquals(View.GONE, home.findViewById(R.id.home_native_ad).getVisibility());

        // Turning Wi-Fi on again acts as a network change. After it, consent is stored as given
        // and the native ad becomes visible.
        Host.wifi(true);
        Host.run(600);
        assertTrue(prefs.getBoolean("userAdConsent", false));
        assertEquals(View.VISIBLE, home.findViewById(R.id.home_native_ad).getVisibility());

        // After the first tap the manager holds an interstitial; after the second tap it holds a
        // different one.
        tap(home.findViewById(R.id.home_ad));
        Host.run(100);
        InterstitialAd ad = InterstitialAdManager.lock.getInstance().interstitialAd;
        assertNotNull(ad);
        tap(home.findViewById(R.id.home_ad));
        Host.run(100);
        assertNotSame(ad, InterstitialAdManager.lock.getInstance().interstitialAd);
    }

    @Test
    public void aFlexibleUpdateIsStartedDownloadedAndInstalledFromItsAction() throws InterruptedException {
        FakeAppUpdateManager updates = new FakeAppUpdateManager(Host.app());
        // FakeAppUpdateManager from Play Core's testing library stands in for the store, and
        // setUpdateAvailable(2) offers version code 2.
        updates.setUpdateAvailable(2);
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class);
        // The fake must be in the field before setup(), because the confirmation dialog is already
        // visible once setup and Host.run have finished.
        screen.get().appUpdateManager = updates;
        MainActivity home = screen.setup().get();
        Host.run(600);
        assertTrue(updates.isConfirmationDialogVisible());

        // These calls move the fake through a flexible update to a completed download. The screen
        // then shows a snackbar whose action starts the install, seen here as the install splash.
        updates.userAcceptsUpdate();
        updates.downloadStarts();
        updates.downloadCompletes();
        Host.run(600);
        home.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        assertTrue(updates.isInstallSplashScreenVisible());
    }

    @Test
    public void backShowsTheRateUsDialogThenOnceTheExitAdLoadedTheExitSheet() throws InterruptedException {
        MainActivity home = home();
        // Without ad consent, the first back shows the rate-us dialog. Rating five stars opens the
        // store page and closes the dialog, and the next back shows the dialog whose exitagain
        // button finishes the screen.
        home.onBackPressed();
        Host.run(100);
        Dialog rateUs = ShadowDialog.getLatestDialog();
        ((RatingBar) rateUs.findViewById(R.id.rattingstars)).setRating(5);
        assertEquals("market://details?id=" + home.getPackageName(), shadowOf(Host.app()).getNextStartedActivity().getDataString());
        assertFalse(rateUs.isShowing());
        home.onBackPressed();
        Host.run(100);
        ShadowDialog.getLatestDialog().findViewById(R.id.exitagain).performClick();
        assertTrue(home.isFinishing());

        // For a new screen with consent given, back shows a sheet with its ad area visible, and
        // its exit button finishes the screen.
        prefs.edit().putBoolean("userAdConsent", true).apply();
        home = home();
        home.onBackPressed();
        Host.run(100);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.adsLayout).getVisibility());
        sheet.findViewById(R.id.exitButton).performClick();
        assertTrue(home.isFinishing());
    }
}
