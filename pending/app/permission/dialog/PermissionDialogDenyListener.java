/*
 * Ignores which button was pressed and always calls the activity's a(), the same call the cancel
 * listener makes.
 */
package app.permission.dialog;

import android.content.DialogInterface;

import com.nabinbhandari.android.permissions.PermissionsActivity;

public class PermissionDialogDenyListener implements DialogInterface.OnClickListener {

    public final PermissionsActivity activity;

    public PermissionDialogDenyListener(PermissionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        activity.a();
    }

}
