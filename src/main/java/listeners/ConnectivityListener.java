package listeners;

/**
 * Told when the phone's connection changes: value is whether it is connected, extra whether that
 * connection is Wi-Fi.
 */
public interface ConnectivityListener {
    void onConnectivityChanged(Object value, Object extra);
}
