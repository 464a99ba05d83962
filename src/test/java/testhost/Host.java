package testhost;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;

import java.io.File;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import standin.mediastore.StandInMediaStore;
import standin.tv.StandInTv;

/**
 * The host's part, for the tests and the start: the phone's Wi-Fi (address 127.0.0.1), granted permissions, the
 * media store over a folder and the stand-in TV on loopback. No app logic.
 */
public final class Host {
    public static final String[] PERMISSIONS = {Manifest.permission.CHANGE_WIFI_STATE, Manifest.permission.ACCESS_WIFI_STATE,
            Manifest.permission.CHANGE_WIFI_MULTICAST_STATE, Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.POST_NOTIFICATIONS};

    private Host() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Joins or leaves the Wi-Fi network "HomeWifi"; on it, the phone's Wi-Fi address is 127.0.0.1. */
    public static void wifi(boolean on) {
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = ShadowNetworkInfo.newInstance(on ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, on ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
        shadowOf(cm).setActiveNetworkInfo(on ? info : null);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, info);
        shadowOf(cm).setDefaultNetworkActive(on);
        Network network = cm.getActiveNetwork();
        if (network != null) {
            NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
            shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
            shadowOf(cm).setNetworkCapabilities(network, capabilities);
        }
        WifiManager wifiManager = (WifiManager) app().getSystemService(Context.WIFI_SERVICE);
        wifiManager.setWifiEnabled(on);
        WifiInfo wifiInfo = ShadowWifiInfo.newInstance();
        if (on) {
            shadowOf(wifiInfo).setSSID("HomeWifi");
            shadowOf(wifiInfo).setInetAddress(InetAddress.getLoopbackAddress());
        }
        shadowOf(wifiManager).setConnectionInfo(wifiInfo);
        // As Android does, the app's registered network callbacks and Wi-Fi receivers hear of the change.
        for (ConnectivityManager.NetworkCallback callback : new ArrayList<>(shadowOf(cm).getNetworkCallbacks())) {
            if (on) {
                callback.onAvailable(network);
            } else {
                callback.onLost(ShadowNetwork.newInstance(0));
            }
        }
        app().sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NETWORK_INFO, info));
    }

    public static void grantPermissions() {
        shadowOf(app()).grantPermissions(PERMISSIONS);
    }

    /**
     * Creates the app's services as Android would when the app starts or binds them, and hands
     * their binders to bindService. Destroy them when done (a service may hold a port).
     */
    public static List<ServiceController<? extends Service>> services() throws Exception {
        List<ServiceController<? extends Service>> services = new ArrayList<>();
        PackageInfo info = app().getPackageManager().getPackageInfo(app().getPackageName(), PackageManager.GET_SERVICES);
        for (ServiceInfo service : info.services == null ? new ServiceInfo[0] : info.services) {
            ServiceController<? extends Service> controller =
                    Robolectric.buildService(Class.forName(service.name).asSubclass(Service.class)).create();
            ComponentName name = new ComponentName(app(), service.name);
            shadowOf(app()).setComponentNameAndServiceForBindService(name, controller.get().onBind(new Intent().setComponent(name)));
            services.add(controller);
        }
        return services;
    }

    /** Services the app has started are reported running (ActivityManager.getRunningServices), as on Android. */
    private static void reportStartedServices() {
        List<ActivityManager.RunningServiceInfo> running = new ArrayList<>();
        ActivityManager manager = (ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE);
        running.addAll(manager.getRunningServices(Integer.MAX_VALUE));
        Intent started;
        while ((started = shadowOf(app()).getNextStartedService()) != null) {
            ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
            info.service = started.getComponent();
            running.add(info);
        }
        shadowOf(manager).setServices(running);
    }

    /** Answers the app's media-store queries from the files in this folder. */
    public static void mediaStore(File folder) {
        StandInMediaStore.configure(folder);
        Robolectric.setupContentProvider(StandInMediaStore.class, "media");
    }

    /** Starts the stand-in TV on loopback and points discovery at it. */
    public static StandInTv tv(String name, String pin) throws java.io.IOException {
        StandInTv tv = new StandInTv(name, "127.0.0.1", 0, 0, pin).start();
        System.setProperty("connectsdk.discovery.targets", "127.0.0.1:" + tv.getDiscoveryPort());
        return tv;
    }

    /** Runs the main looper for this much app time, letting the network threads answer meanwhile. */
    public static void run(long millis) {
        for (long done = 0; done < millis; done += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            if (HostServices.inUse()) {
                HostServices.step();
            } else {
                reportStartedServices();
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
