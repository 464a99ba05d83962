/*
 * Network callback that starts the ad-consent flow when a network becomes available, but only for
 * users who are not subscribed and have no stored consent. A ConsentResultHandler carries the flow
 * on once consent is known. Losing the network is only logged.
 */
package app.cast.callbacks;

import android.net.ConnectivityManager;
import android.net.Network;
import android.util.Log;

import kotlin.jvm.internal.Intrinsics;
import app.support.SubscriptionUtil;
import app.connection.AppPreferences;
import app.connection.ContextUtils;

import zenrevo.screencast.screen.mirroring.tvscreencast.ui.activities.MainActivity;

public final class MainNetworkCallback extends ConnectivityManager.NetworkCallback {
    public final MainActivity activity;

    public MainNetworkCallback(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onAvailable(Network network) {
        Intrinsics.checkNotNullParameter(network, "network");
        try {
            // Subscribed users skip the consent check entirely.
            if (!SubscriptionUtil.isSubscribed(this.activity)) {
                Log.d("showuserAdConsent", "check Network callback: -- onAvailable");
                Log.d(this.activity.logTag, "consentInformation: User_AD_CONSENT " + AppPreferences.getInstance(this.activity).prefs.getBoolean("userAdConsent", false));
                // The stored flag defaults to false, so with no saved value the consent flow runs
                // again on every onAvailable call.
                if (!AppPreferences.getInstance(this.activity).prefs.getBoolean("userAdConsent", false)) {
                    MainActivity mainActivity = this.activity;
                    ContextUtils.loadAdConsent(mainActivity, new ConsentResultHandler(mainActivity));
                }
            }
        }
        catch (Exception e) {
            // Any exception from the subscription check, the preferences or the consent load is
            // logged and dropped, so the callback itself never throws.
            Log.e("showuserAdConsent", "check Network callback: -- exception " + e);
        }
    }

    @Override
    public void onLost(Network network) {
        Intrinsics.checkNotNullParameter(network, "network");
        Log.d("showuserAdConsent", "check Network callback: -- onLost");
    }
}
