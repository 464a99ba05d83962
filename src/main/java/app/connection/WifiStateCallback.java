package app.connection;

/**
 * Told whether the phone is on Wi-Fi (a Boolean) and the network's name (a String).
 */
public interface WifiStateCallback {
    void onResult(Object connected, Object networkName);
}
