/*
 * Runs home by handing most results to MainActivityCallbacks and other listener classes. The
 * permission launchers are registered as fields, and onCreate starts the Play update check whose
 * info also goes to callbacks. Connectivity comes from two default-network callbacks through
 * postConnectivity into the connectivity LiveData, whose observer passes each (connected, Wi-Fi)
 * pair on. A media request stores its follow-up in mediaPermissionCallback, which onActivityResult
 * resumes after a trip to settings (request 101) once the permission holds. onDestroy releases the
 * network callbacks and the install listener.
 */
package zenrevo.screencast.screen.mirroring.tvscreencast.ui.activities;

import android.Manifest;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.InstallStatus;

import ads.AdLoader;
import ads.LoadedNativeAd;
import app.ads.AdPlacement;
import app.cast.callbacks.CancelDialogListener;
import app.cast.callbacks.CastingStartHandler;
import app.cast.callbacks.MainActivityCallbacks;
import app.cast.callbacks.MainClickListener;
import app.cast.callbacks.MainNetworkCallback;
import app.cast.callbacks.MainVideoCastNavigator;
import app.cast.callbacks.OpenSettingsClickListener;
import app.connection.AppPreferences;
import app.connection.AppUtils;
import app.connection.ContextUtils;
import app.core.MultiTask;
import app.evdanex.ExitBottomSheet;
import app.language.ui.ObserverDispatcher;
import app.model.BooleanPair;
import base.BaseActivity;
import discovery.RateUsDialogFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import screens.NativeAdScreen;
import ui.PermissionCallback;
import zenrevo.screencast.screen.mirroring.tvscreencast.R;

/**
 * Home: the buttons to the casting, mirroring, subscription and settings screens, the Wi-Fi and
 * media-permission dialogs, the flexible in-app update, the home native ad, and on Back the exit
 * sheet (once its ad has loaded) or the rate-us dialog.
 */
public class MainActivity extends BaseActivity implements PermissionCallback {
    public final String logTag = "MainActivity";
    public final String notificationTag = "notificationPermission";
    public final String updateTag = "inAppUpdate";
    public final int updateRequestCode = 1001;
    /** Play's update manager, made in onCreate unless one was handed in before (a test's FakeAppUpdateManager). */
    public AppUpdateManager appUpdateManager;
    /** Continues a media-permission request once it is granted (with 0). */
    public Function1 mediaPermissionCallback;
    public MultiTask multiTaskDialog;
    public MultiTask permissionDialog;
    public ExitBottomSheet bottomSheetAd;
    public long lastClickTime;
    public int selectedType;
    public boolean busy;
    public boolean adsInitialized;
    public boolean remoteConfigPending;
    public boolean nativeAdLoading;
    /**
     * False by default, which sends Back to the rate-us dialog.
     */
    public boolean bottomSheetAdLoaded;
    /** The connection's state (connected, on Wi-Fi), told to MainActivityCallbacks.onConnectivityChanged. */
    public final MutableLiveData<BooleanPair> connectivity = new MutableLiveData<>();

    /**
     * One instance serves as the media-permission result, the update-info success listener and the
     * connectivity handler.
     */
    private final MainActivityCallbacks callbacks = new MainActivityCallbacks(this, 0);
    /**
     * Registered as a field initializer, which satisfies the rule that launchers be registered
     * before the activity is started.
     */
    private final ActivityResultLauncher<String> mediaPermission =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), callbacks);
    /**
     * A second instance, built with 1, handles the notification-permission result.
     */
    private final ActivityResultLauncher<String> notificationPermission =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), new MainActivityCallbacks(this, 1));
    private final MainNetworkCallback networkCallback = new MainNetworkCallback(this);
    /**
     * Network callbacks arrive off the main thread, so each posts a freshly read state rather than
     * using the Network argument.
     */
    private final ConnectivityManager.NetworkCallback connectivitySource = new ConnectivityManager.NetworkCallback() {
        @Override
        public void onAvailable(Network network) {
            postConnectivity();
        }

        @Override
        public void onLost(Network network) {
            postConnectivity();
        }
    };
    /**
     * Reacts only to DOWNLOADED, with an indefinite Snackbar whose Install action goes to
     * MainClickListener code 0. Other install states are ignored.
     */
    private final InstallStateUpdatedListener installListener = state -> {
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            Snackbar.make(findViewById(android.R.id.content), R.string.home_update_downloaded, Snackbar.LENGTH_INDEFINITE)
                    .setAction(R.string.home_install, new MainClickListener(this, 0)).show();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ContextUtils.applyStoredLocale(this);
        setContentView(R.layout.activity_main);
        // Position i gives MainClickListener code i+1: for example, home_premium is 1, home_photos
        // 4 and home_how_to 9, with 0 kept for the update Snackbar. Reordering this array changes
        // what each button does.
        int[] buttons = {R.id.home_premium, R.id.home_settings, R.id.home_mirroring, R.id.home_photos, R.id.home_ad,
                R.id.home_videos, R.id.home_audio, R.id.home_wifi, R.id.home_how_to};
        for (int i = 0; i < buttons.length; i++) {
            findViewById(buttons[i]).setOnClickListener(new MainClickListener(this, i + 1));
        }
        multiTaskDialog = new MultiTask(16);
        permissionDialog = new MultiTask(this);
        bottomSheetAd = new ExitBottomSheet(this);
        // ObserverDispatcher splits each BooleanPair into its two values. The lambda returns
        // Unit.INSTANCE because it implements a Kotlin function from Java.
        connectivity.observe(this, new ObserverDispatcher<BooleanPair>((connected, wifi) -> {
            callbacks.onConnectivityChanged(connected, wifi);
            return Unit.INSTANCE;
        }));
        // Posts the current state at once, so the observer has a value even when no network
        // callback fires, such as with no network at all.
        postConnectivity();
        ConnectivityManager manager = getSystemService(ConnectivityManager.class);
        // Both callbacks watch the default network, and both are unregistered in onDestroy.
        manager.registerDefaultNetworkCallback(networkCallback);
        manager.registerDefaultNetworkCallback(connectivitySource);
        // POST_NOTIFICATIONS is a runtime permission from API 33, which SDK_INT > 32 matches.
        // Older versions never ask.
        if (Build.VERSION.SDK_INT > 32 && !AppUtils.hasPermission(this, Manifest.permission.POST_NOTIFICATIONS)) {
            notificationPermission.launch(Manifest.permission.POST_NOTIFICATIONS);
        }
        if (appUpdateManager == null) {
            appUpdateManager = AppUpdateManagerFactory.create(this);
        }
        // Checked on every create; a failed check has no listener here.
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(callbacks);
    }

    @Override
    protected void onDestroy() {
        ConnectivityManager manager = getSystemService(ConnectivityManager.class);
        // Pairs with the registrations in onCreate.
        manager.unregisterNetworkCallback(networkCallback);
        manager.unregisterNetworkCallback(connectivitySource);
        appUpdateManager.unregisterListener(installListener);
        super.onDestroy();
    }

    /**
     * Reads both flags fresh: for example, mobile data alone gives (true, false). postValue makes
     * it safe to call from the network threads.
     */
    private void postConnectivity() {
        connectivity.postValue(new BooleanPair(ContextUtils.isOnline(this), ContextUtils.isWifiConnected(this)));
    }

    public ExitBottomSheet getBottomSheet() {
        return bottomSheetAd;
    }

    public void setAdsVisible(boolean visible) {
        findViewById(R.id.home_ads).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** The home screen's lower native ad (remote config's main_screen_lower_native), once the user consented to ads. */
    public static void loadNativeAd(MainActivity activity) {
        // Without the stored userAdConsent flag (default false), nothing loads and the ad area
        // stays as it was.
        if (!AppPreferences.getInstance(activity).prefs.getBoolean("userAdConsent", false)) {
            return;
        }
        // Set before the request, so it marks that loading began, not that an ad arrived.
        activity.adsInitialized = true;
        activity.setAdsVisible(true);
        NativeAdView adView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.ad_unified, null);
        // A fresh registry per call that the activity does not keep. PHOTOSTABNATIVE makes
        // NativeAdScreen file the ad as photoTabAd.
        new NativeAdScreen().load(activity, adView, (FrameLayout) activity.findViewById(R.id.home_native_ad),
                new LoadedNativeAd(), "ca-app-pub-0000000000000000/0000000000", AdPlacement.PHOTOSTABNATIVE);
    }

    /** Shows the install action once the flexible update has downloaded. */
    public void prepareUpdate() {
        appUpdateManager.registerListener(installListener);
    }

    /** Asks for the media permission of the type (0 photos, 1 videos, 2 audio); callback gets 0 when granted. */
    public void requestMediaPermission(int type, Function1 callback) {
        // Stored before launching, so onActivityResult can resume it after the user grants the
        // permission in settings.
        mediaPermissionCallback = callback;
        // API 32 and below ask for READ_EXTERNAL_STORAGE whatever the type. From API 33, any type
        // other than 0 or 1 gets READ_MEDIA_AUDIO; for example, type 1 on API 34 asks for
        // READ_MEDIA_VIDEO.
        mediaPermission.launch(Build.VERSION.SDK_INT <= 32 ? Manifest.permission.READ_EXTERNAL_STORAGE
                : type == 0 ? Manifest.permission.READ_MEDIA_IMAGES
                : type == 1 ? Manifest.permission.READ_MEDIA_VIDEO : Manifest.permission.READ_MEDIA_AUDIO);
    }

    /** The permission was refused: offers the app's settings page. */
    public void showNoPermissionState() {
        // The positive button sends the user to the app's settings page through
        // OpenSettingsClickListener.
        new AlertDialog.Builder(this)
                .setMessage(R.string.home_permission_denied)
                .setPositiveButton(R.string.home_open_settings, new OpenSettingsClickListener(this))
                .setNegativeButton(R.string.home_cancel, CancelDialogListener.INSTANCE)
                .show();
    }

    /** The permission dialog's Allow: asks for the permission, then opens the screen of the media code. */
    @Override
    public void launch(String code) {
        // Goes on to the audio screen, through AdLoader.showAdThen, only on result 0. The result
        // must be a Number, or the cast throws.
        Function1<Object, Unit> audio = result -> {
            if (((Number) result).intValue() == 0) {
                AdLoader.showAdThen(this, AudioCastActivity.class);
            }
            return Unit.INSTANCE;
        };
        // 0x98a, the type CastingAct.start passes, leads to CastingStartHandler, 0saf to
        // MainVideoCastNavigator, and any other code to audio. The permission asked for follows
        // selectedType, not the code, so the two must agree.
        requestMediaPermission(selectedType, code.equals("0x98a") ? new CastingStartHandler(this)
                : code.equals("0saf") ? new MainVideoCastNavigator(this) : audio);
    }

    /** The permission dialog's Deny: the dialog closes and home stays as it is. */
    @Override
    public void onAction() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Back from the app's settings page with the media permission granted there: go on.
        if (requestCode == 101 && mediaPermissionCallback != null && AppUtils.checkMediaPermissions(this, selectedType)) {
            // Passes 0, the same value a granted request hands the callback.
            mediaPermissionCallback.invoke(0);
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called here, so Back on home opens one of these dialogs
        // instead of finishing.
        if (bottomSheetAdLoaded) {
            bottomSheetAd.show(getSupportFragmentManager(), "ExitBottomSheet");
        } else {
            new RateUsDialogFragment().show(getSupportFragmentManager(), "RateUsDialog");
        }
    }
}
