/*
 * Ok-button handler for the PIN dialog: takes whatever text is in the numeric field and sends it
 * to the device as the pairing key.
 */
package app.connection;

import android.content.DialogInterface;
import android.widget.EditText;

import com.connectsdk.device.ConnectableDevice;

public final class PinEntryListener implements DialogInterface.OnClickListener {
    public final ConnectableDevice device;
    public final EditText pinInput;

    public PinEntryListener(EditText pinInput, ConnectableDevice device) {
        this.pinInput = pinInput;
        this.device = device;
    }

    public final void onClick(DialogInterface dialog, int which) {
        // The text is read when the button is clicked, not when the listener is built, so it
        // reflects the final input.
        String pairingKey = this.pinInput.getText().toString();
        System.out.println("cBC: pairingKey: " + pairingKey);
        this.device.sendPairingKey(pairingKey);
    }
}
