package app.connection;

import android.app.Dialog;
import android.content.Context;
import android.text.InputType;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import com.connectsdk.device.ConnectableDevice;

import zenrevo.screencast.screen.mirroring.tvscreencast.R;

public class PairingDialogs {

    /**
     * Asks for a numeric PIN and passes it to device on Ok; any failure building or showing the
     * dialog is only printed.
     */
    public static void showPinDialog(Context context, ConnectableDevice device) {
        try {
            System.out.println("cBC: pairingDialogPin");
            AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AppTheme);
            builder.setTitle("Pairing Request");
            builder.setMessage("Enter Pin to Continue");
            EditText pinInput = new EditText(context);
            // -1 is MATCH_PARENT for both width and height.
            pinInput.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            // 2 is InputType.TYPE_CLASS_NUMBER, so a digit keyboard appears.
            pinInput.setInputType(InputType.TYPE_CLASS_NUMBER);
            builder.setView(pinInput);
            builder.setIcon(R.drawable.ic_screen_cast);
            PinEntryListener pinEntryListener = new PinEntryListener(pinInput, device);
            builder.setPositiveButton("Ok", pinEntryListener);
            builder.create().show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showPairingDialog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AppTheme);
        builder.setTitle("Pairing Request");
        builder.setMessage("Press Ok or Allow on Your TV inorder to proceed");
        builder.setIcon(R.drawable.ic_screen_cast);
        builder.setPositiveButton("Ok", DismissListener.INSTANCE);
        Dialog dialog = builder.create();
        // Shown in the activity's own window. Unlike showPinDialog, nothing here is caught, so
        // failures reach the caller.
        dialog.show();
    }
}
