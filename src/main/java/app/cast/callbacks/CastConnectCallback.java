/*
 * Reacts to a permission result code from CastingAct. With code 4 it either opens the
 * connected-device dialog, filled with the saved device name, or opens device discovery, binding
 * the discovery service first when DisplayDiscoverService is not already running. Any other code
 * shows a permissions-denied toast. The choice depends on the activity's connectedDevice,
 * deviceDialog, preferences and discoveryDialog fields, each read at call time.
 */
package app.cast.callbacks;

import android.widget.Toast;

import app.core.MultiTask;
import discovery.DeviceDiscoveryDialog;
import app.connection.AppPreferences;
import app.connection.AppUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import zenrevo.screencast.screen.mirroring.tvscreencast.R;
import zenrevo.screencast.screen.mirroring.tvscreencast.ui.activities.CastingAct;
import zenrevo.screencast.screen.mirroring.tvscreencast.utils.DisplayDiscoverService;

public final class CastConnectCallback extends Lambda<Unit> implements Function1<Integer, Unit> {
    public final CastingAct activity;

    public CastConnectCallback(CastingAct castingAct) {
        super(1);
        this.activity = castingAct;
    }

    @Override
    public Unit invoke(Integer num) {
        // 4 means the permission was granted
        if (num.intValue() == 4) {
            if (this.activity.connectedDevice != null) {
                // Each of the three dialog steps rereads deviceDialog and skips when it is null,
                // so a missing dialog skips the step instead of throwing.
                MultiTask multiTask = this.activity.deviceDialog;
                if (multiTask != null) {
                    multiTask.showDialog(this.activity);
                }
                MultiTask multiTask2 = this.activity.deviceDialog;
                if (multiTask2 != null) {
                    multiTask2.showIfNeeded();
                }
                MultiTask multiTask3 = this.activity.deviceDialog;
                if (multiTask3 != null) {
                    multiTask3.setClickListeners();
                }
                AppPreferences preferences = this.activity.preferences;
                if (preferences != null) {
                    // The name comes from the "devicename" preference, falling back to an empty
                    // string when absent; with no preferences object the name is left unset.
                    String string = preferences.prefs.getString("devicename", "");
                    if (string != null) {
                        MultiTask multiTask4 = this.activity.deviceDialog;
                        if (multiTask4 != null) {
                            multiTask4.setDeviceName(string);
                        }
                    }
                }
            } else if (AppUtils.isServiceRunning(this.activity, DisplayDiscoverService.class)) {
                CastingAct castingAct = this.activity;
                DeviceDiscoveryDialog deviceDiscoveryDialog = castingAct.discoveryDialog;
                if (deviceDiscoveryDialog != null) {
                    deviceDiscoveryDialog.showDialog(castingAct, null);
                }
            } else {
                // The service is not running on this path, so it is bound through the view model
                // before the same discovery dialog is shown.
                this.activity.getViewModel().bindDiscoveryService(this.activity);
                CastingAct castingAct2 = this.activity;
                DeviceDiscoveryDialog deviceDiscoveryDialog2 = castingAct2.discoveryDialog;
                if (deviceDiscoveryDialog2 != null) {
                    deviceDiscoveryDialog2.showDialog(castingAct2, null);
                }
            }
        } else {
            // Every code other than 4 lands here; a null code would already have thrown on
            // unboxing.
            Toast.makeText(this.activity, R.string.permissionsDenied, Toast.LENGTH_SHORT).show();
        }
        return Unit.INSTANCE;
    }
}
