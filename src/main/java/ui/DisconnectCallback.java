package ui;

/**
 * The "device connected" dialog's Disconnect button (MultiTask type 15).
 */
public interface DisconnectCallback {
    void onDisconnected();
}
