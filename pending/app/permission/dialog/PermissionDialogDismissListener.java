/*
 * Implements OnCancelListener, so it runs when the dialog is cancelled, not on every dismissal; it
 * then calls the activity's a().
 */
package app.permission.dialog;

import android.content.DialogInterface;

import com.nabinbhandari.android.permissions.PermissionsActivity;

public class PermissionDialogDismissListener implements DialogInterface.OnCancelListener {

    public final PermissionsActivity activity;

    public PermissionDialogDismissListener(PermissionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        activity.a();
    }

}
