/*
 * Routes a permission dialog's buttons. The positive button requests the permissions that b()
 * returns for the activity's o, with request code 6937; any other button calls a().
 */
package app.permission.dialog;

import android.content.DialogInterface;

import com.nabinbhandari.android.permissions.PermissionsActivity;

public class PermissionDialogClickListener implements DialogInterface.OnClickListener {
    public final PermissionsActivity activity;

    public PermissionDialogClickListener(PermissionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        if (i == DialogInterface.BUTTON_POSITIVE) {
            activity.requestPermissions(activity.b(activity.o), 6937);
        } else {
            activity.a();
        }
    }
}
