/*
 * No-argument function that a MirroringAct runs to start a wifi display connection. It sets the
 * connection label to connecting, tries the wifi display settings screen, and shows a toast when
 * neither screen can be started. A Connect click event is logged afterwards on every path that
 * gets past the binding check. The activity's binding must be set before invoke, or an
 * uninitialized-property exception is thrown before anything changes.
 */
package app.cast.callbacks;

import android.content.Intent;
import android.widget.Toast;

import analytics.Analytics;
import databinding.MirroringBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import zenrevo.screencast.screen.mirroring.tvscreencast.R;
import zenrevo.screencast.screen.mirroring.tvscreencast.ui.activities.MirroringAct;

public final class WifiDisplayOpener extends Lambda<Unit> implements Function0<Unit> {

    public final MirroringAct activity;

    public WifiDisplayOpener(MirroringAct activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Unit invoke() {
        MirroringAct activity = this.activity;
        MirroringBinding binding = activity.binding;

        if (binding != null) {
            binding.tvConnectState.setText(activity.getString(R.string.connecting));

            Intrinsics.checkNotNullParameter(activity, "context");

            // Falls back to the cast settings where the wifi display settings are missing
            try {
                activity.startActivity(new Intent("android.settings.WIFI_DISPLAY_SETTINGS"));
            } catch (Exception e) {
                e.printStackTrace();

                try {
                    // Started for a result with request code 100, which comes back to the
                    // activity's result callback.
                    activity.startActivityForResult(new Intent("android.settings.CAST_SETTINGS"), 100);
                } catch (Exception e1) {
                    // An exception from the second start as well ends in this toast, and the
                    // analytics event below is still logged.
                    Toast.makeText(activity, "Device not supported", Toast.LENGTH_LONG).show();
                }
            }

            ((Analytics) activity.analytics.getValue()).logEvent("Click", "Button", "Connect");
            return Unit.INSTANCE;

        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }
}
