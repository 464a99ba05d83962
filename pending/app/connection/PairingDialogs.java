package app.connection;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;

import com.connectsdk.device.ConnectableDevice;

import zenrevo.screencast.screen.mirroring.tvscreencast.R;

public class PairingDialogs {

    /**
     * Asks for a numeric PIN and passes it to deviceId on Ok; any failure building or showing the
     * dialog is only printed.
     */
    public static void showPinDialog(Context context, ConnectableDevice deviceId) {
        try {
            System.out.println("cBC: pairingDialogPin");
            AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AppTheme);
            AlertController.AlertParams params = builder.a;
            params.e = "Pairing Request";
            params.g = "Enter Pin to Continue";
            EditText pinInput = new EditText(context);
            // -1 is MATCH_PARENT for both width and height.
            pinInput.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
            // 2 is InputType.TYPE_CLASS_NUMBER, so a digit keyboard appears.
            pinInput.setInputType(2);
            AlertController.AlertParams dialogParams = builder.a;
            dialogParams.o = pinInput;
            dialogParams.c = R.drawable.ic_screen_cast;
            PinEntryListener pinEntryListener = new PinEntryListener(pinInput, deviceId);
            dialogParams.h = "Ok";
            dialogParams.i = pinEntryListener;
            builder.a().show();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    public static void showPairingDialog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AppTheme);
        AlertController.AlertParams params = builder.a;
        params.e = "Pairing Request";
        params.g = "Press Ok or Allow on Your TV inorder to proceed";
        params.c = R.drawable.ic_screen_cast;
        DismissListener checkButton = DismissListener.INSTANCE;
        params.h = "Ok";
        params.i = checkButton;
        Dialog dialog = builder.a();
        Window uwindow = dialog.getWindow();
        // 2005 is TYPE_TOAST. Unlike showPinDialog, nothing here is caught, so failures reach the
        // caller.
        uwindow.setType(2005);
        dialog.show();
    }
}
