/*
 * Dialog button handler that closes its dialog and takes the user to the system's application
 * details settings for this app's package.
 */
package app.cast.callbacks;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;

import zenrevo.screencast.screen.mirroring.tvscreencast.ui.activities.MainActivity;

public final class OpenSettingsClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        MainActivity mainActivity = this.activity;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        Intrinsics.checkNotNullParameter(dialogInterface, "dialog");
        dialogInterface.cancel();
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.fromParts("package", mainActivity.getPackageName(), null));
        // Started for a result with request code 101, so MainActivity's onActivityResult gets this
        // code when the user comes back from settings.
        mainActivity.startActivityForResult(intent, 101);
    }

    public OpenSettingsClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
