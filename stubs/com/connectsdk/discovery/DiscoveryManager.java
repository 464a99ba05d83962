// Stand-in for com.connectsdk.discovery.DiscoveryManager (connectsdk is not served here): finds
// stand-in TVs (standin.tv.StandInTv). While started, and only on Wi-Fi (the active network has
// TRANSPORT_WIFI, as Robolectric's ShadowConnectivityManager / ShadowNetworkCapabilities can set), it
// sends the UDP probe "STANDIN-TV-DISCOVER" every second to each address in the setting below; a TV
// answers "STANDIN-TV\nname=<name>\ncontrol=http://<host>:<port>\n". Each TV that passes the capability
// filters is reported once per start() with onDeviceAdded, on the Android main looper.
// Setting: system property "connectsdk.discovery.targets", comma-separated host:port list,
// default "127.0.0.1:48900".
package com.connectsdk.discovery;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import com.connectsdk.core.Threads;
import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.service.command.ServiceCommandError;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class DiscoveryManager {
    public static final String TARGETS_PROPERTY = "connectsdk.discovery.targets";
    public static final String DEFAULT_TARGETS = "127.0.0.1:48900";
    public static final String PROBE = "STANDIN-TV-DISCOVER";
    public static final String ANSWER = "STANDIN-TV";

    public enum PairingLevel {
        ON
    }

    private static DiscoveryManager instance;

    private final Context context;
    private final List<DiscoveryManagerListener> listeners = new CopyOnWriteArrayList<>();
    private final Map<String, ConnectableDevice> found = new HashMap<>();
    private List<CapabilityFilter> filters = new ArrayList<>();
    private boolean defaultTypes;
    private PairingLevel pairingLevel;
    private DatagramSocket socket;

    private DiscoveryManager(Context context) {
        this.context = context;
    }

    /** A new application (as each Robolectric test has) gets a new manager; the old one stops. */
    public static synchronized void init(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            if (instance != null) {
                instance.stop();
            }
            instance = new DiscoveryManager(app);
        }
    }

    public static synchronized DiscoveryManager getInstance() {
        if (instance == null) {
            throw new IllegalStateException("DiscoveryManager.init(context) was not called");
        }
        return instance;
    }

    /** Looks for the one device type this replacement knows, the stand-in TV. */
    public void registerDefaultDeviceTypes() {
        defaultTypes = true;
    }

    /** ON lets connect() pair with a TV that asks for a PIN; without it such a connection fails. */
    public void setPairingLevel(PairingLevel level) {
        pairingLevel = level;
    }

    /** A device is reported when it passes any one of the filters (all when the list is empty). */
    public void setCapabilityFilters(List<CapabilityFilter> capabilityFilters) {
        filters = new ArrayList<>(capabilityFilters);
    }

    public void addListener(DiscoveryManagerListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void start() {
        if (socket != null) {
            return;
        }
        if (!onWifi()) {
            ServiceCommandError error = new ServiceCommandError(0, "Wi-Fi is not connected");
            Threads.ui(() -> {
                for (DiscoveryManagerListener l : listeners) {
                    l.onDiscoveryFailed(this, error);
                }
            });
            return;
        }
        try {
            socket = new DatagramSocket();
            socket.setSoTimeout(200);
        } catch (IOException e) {
            ServiceCommandError error = new ServiceCommandError(0, "No discovery socket: " + e.getMessage());
            Threads.ui(() -> {
                for (DiscoveryManagerListener l : listeners) {
                    l.onDiscoveryFailed(this, error);
                }
            });
            return;
        }
        synchronized (found) {
            found.clear();
        }
        DatagramSocket s = socket;
        Threads.io(() -> probe(s));
    }

    public synchronized void stop() {
        if (socket != null) {
            socket.close();
            socket = null;
        }
    }

    private boolean onWifi() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        Network network = cm == null ? null : cm.getActiveNetwork();
        NetworkCapabilities caps = network == null ? null : cm.getNetworkCapabilities(network);
        return caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
    }

    private void probe(DatagramSocket s) {
        byte[] probe = PROBE.getBytes(StandardCharsets.UTF_8);
        byte[] buf = new byte[2048];
        long nextProbe = 0;
        while (!s.isClosed()) {
            try {
                if (System.currentTimeMillis() >= nextProbe) {
                    nextProbe = System.currentTimeMillis() + 1000;
                    for (String target : System.getProperty(TARGETS_PROPERTY, DEFAULT_TARGETS).split(",")) {
                        int colon = target.trim().lastIndexOf(':');
                        if (defaultTypes && colon > 0) {
                            InetSocketAddress to = new InetSocketAddress(target.trim().substring(0, colon),
                                    Integer.parseInt(target.trim().substring(colon + 1)));
                            s.send(new DatagramPacket(probe, probe.length, to));
                        }
                    }
                }
                DatagramPacket p = new DatagramPacket(buf, buf.length);
                s.receive(p);
                answered(new String(p.getData(), 0, p.getLength(), StandardCharsets.UTF_8));
            } catch (SocketTimeoutException e) {
                // No answer yet: probe again when due.
            } catch (IOException | RuntimeException e) {
                if (s.isClosed()) {
                    return;
                }
                // One bad target or answer must not end discovery.
            }
        }
    }

    private void answered(String text) {
        String[] lines = text.split("\n");
        Map<String, String> answer = new HashMap<>();
        for (String line : lines) {
            int eq = line.indexOf('=');
            if (eq > 0) {
                answer.put(line.substring(0, eq), line.substring(eq + 1).trim());
            }
        }
        String control = answer.get("control");
        if (!ANSWER.equals(lines[0].trim()) || control == null) {
            return;
        }
        ConnectableDevice device;
        synchronized (found) {
            if (found.containsKey(control)) {
                return;
            }
            device = new ConnectableDevice(answer.get("name"), control, pairingLevel == PairingLevel.ON);
            found.put(control, device);
        }
        if (passes(device)) {
            Threads.ui(() -> {
                for (DiscoveryManagerListener l : listeners) {
                    l.onDeviceAdded(this, device);
                }
            });
        }
    }

    private boolean passes(ConnectableDevice device) {
        if (filters.isEmpty()) {
            return true;
        }
        for (CapabilityFilter filter : filters) {
            boolean all = true;
            for (String capability : filter.getCapabilities()) {
                all &= device.hasCapability(capability);
            }
            if (all) {
                return true;
            }
        }
        return false;
    }
}
