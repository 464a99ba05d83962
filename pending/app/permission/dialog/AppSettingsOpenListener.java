/*
 * Handles a dialog button by opening the system app-details settings screen for the activity's own
 * package, whichever button was pressed. It uses request code 6739, so the outcome returns to the
 * activity as an activity result.
 */
package app.permission.dialog;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.nabinbhandari.android.permissions.PermissionsActivity;

public class AppSettingsOpenListener implements DialogInterface.OnClickListener {

    public final PermissionsActivity activity;

    public AppSettingsOpenListener(PermissionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivityForResult(intent, 6739);
    }
}
