/*
 * Gathers three callbacks of the main screen in one class: permission results, the app update
 * check result, and network connectivity changes. The mode given at construction affects only
 * onActivityResult, where it picks the media or the notification handler. onSuccess and
 * onConnectivityChanged ignore the mode. All three read and write fields of the MainActivity
 * passed in, such as the ad flags and the stored media permission callback.
 */
package app.cast.callbacks;

import android.content.IntentSender;
import android.util.Log;

import androidx.activity.result.ActivityResultCallback;

import java.util.Objects;

import app.connection.ContextUtils;
import kotlin.jvm.functions.Function1;
import app.support.SubscriptionUtil;
import com.google.android.gms.tasks.OnSuccessListener;
import ads.InterstitialAdManager;
import listeners.ConnectivityListener;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import kotlin.Unit;

import zenrevo.screencast.screen.mirroring.tvscreencast.helpers.RemoteConfigEngine;
import zenrevo.screencast.screen.mirroring.tvscreencast.ui.activities.MainActivity;

public final class MainActivityCallbacks implements OnSuccessListener, ActivityResultCallback, ConnectivityListener {

    public final MainActivity activity;

    /**
     * Only onActivityResult reads this value.
     */
    public final int mode;

    @Override
    public void onActivityResult(Object result) {

        // mode 0 handles the media permission request, any other mode the notification permission request
        switch (mode) {

            case 0:
                MainActivity mainActivity = this.activity;
                // The result is unboxed as a Boolean grant flag, so this callback must receive a
                // single-permission result.
                boolean granted = ((Boolean) result).booleanValue();
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                if (granted) {

                    // A grant resumes the flow stored in mediaPermissionCallback, passing 0. That
                    // callback must be stored before the request, or this throws.
                    Function1 function1 = mainActivity.mediaPermissionCallback;
                    if (function1 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("callback");
                    }
                    function1.invoke(0);
                    Log.d(mainActivity.logTag, "checkMediaPermission: request granted result");
                } else {

                    // A denial switches the screen to its no-permission state.
                    mainActivity.showNoPermissionState();
                    Log.d(mainActivity.logTag, "checkMediaPermission: request decline result");
                }
                break;
            default:
                mainActivity = this.activity;
                granted = ((Boolean) result).booleanValue();
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                // Either way the notification result is only logged, and no other state changes.
                if (granted) {

                    Log.d(mainActivity.notificationTag, "checkNotificationPermission: request granted result");
                } else {

                    Log.d(mainActivity.notificationTag, "checkNotificationPermission: request decline result");
                }
                break;

        }
    }

    @Override
    public void onSuccess(Object result) {

        MainActivity mainActivity = this.activity;
        // The result is cast to AppUpdateInfo, so this listener must be attached to the update
        // info task.
        AppUpdateInfo info = (AppUpdateInfo) result;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        Intrinsics.checkNotNullParameter(info, "appUpdateInfo");
        // The update flow starts only when an update is available and allowed as a flexible one.
        // Otherwise the result is only logged.
        if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && info.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
            Log.d(mainActivity.updateTag, "Update available");
            try {
                // prepareUpdate runs before the flow starts, and appUpdateManager must be set by
                // then, since checkNotNull throws otherwise.
                mainActivity.prepareUpdate();
                AppUpdateManager manager = mainActivity.appUpdateManager;
                Intrinsics.checkNotNull(manager);
                manager.startUpdateFlowForResult(info, AppUpdateType.FLEXIBLE, mainActivity, mainActivity.updateRequestCode);
            }
            catch (IntentSender.SendIntentException throwable) {
                throwable.printStackTrace();
            }
        } else {
            Log.d(mainActivity.updateTag, "No Update available");
        }

    }

    @Override
    public void onConnectivityChanged(Object value, Object extra) {

        MainActivity mainActivity = this.activity;
        // The first argument is unboxed as the connectivity flag, so a null throws here, and the
        // extra argument is not used.
        boolean isConnected = (Boolean) value;
        Objects.requireNonNull(mainActivity);
        Log.d("TAG", String.format("onConnectivityStateChanged: %s", isConnected));
        if (isConnected) {
            // Until ads are initialized, visibility follows the network: setAdsVisible(false) on
            // Wi-Fi and setAdsVisible(true) on any other connection.
            if (!mainActivity.adsInitialized) {
                if (ContextUtils.isWifiConnected(mainActivity)) {
                    mainActivity.setAdsVisible(false);
                } else {
                    mainActivity.setAdsVisible(true);
                }
                // remoteConfigPending is set before activation, so later connectivity events do
                // not start activation again while the flag stays set.
                if (!SubscriptionUtil.isSubscribed(mainActivity) && !mainActivity.remoteConfigPending) {
                    mainActivity.remoteConfigPending = true;
                    RemoteConfigEngine.INSTANCE.activateIt(mainActivity, new MainAdShowHandler(mainActivity));
                }
            }
            // When nativeAdLoading is set, the bottom-sheet ad load is skipped.
            if (!SubscriptionUtil.isSubscribed(mainActivity) && !mainActivity.nativeAdLoading) {
                boolean isAdNotNull = mainActivity.bottomSheetAd != null;
                Log.d("loadNativeBottom", "onConnectivityStateChanged: " + mainActivity.nativeAdLoading + "  " + isAdNotNull);
                // The exit sheet's ad is loaded while the sheet exists and is not open.
                if (isAdNotNull && !mainActivity.getBottomSheet().isAdded()) {
                    mainActivity.getBottomSheet().loadNativeAd(new MainBottomSheetAdHandler(mainActivity));
                }
            }

            InterstitialAdManager loaderHolder = InterstitialAdManager.Companion.getInstance();
            // adnull stays null only when no interstitial is held, so load runs just when there is
            // none.
            Unit adnull = null;

            if (loaderHolder.interstitialAd != null) {
                adnull = Unit.INSTANCE;
            }
            if (adnull == null) {
                loaderHolder.load(mainActivity);
            }
        } else {
            // Offline, ads are made visible if they were not initialized yet.
            if (!mainActivity.adsInitialized) {
                mainActivity.setAdsVisible(true);
            }
        }
    }

    public MainActivityCallbacks(MainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;

    }

}
