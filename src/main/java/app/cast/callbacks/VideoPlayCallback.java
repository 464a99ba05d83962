/*
 * Reacts to a permission result code from VideoCastActivity. With code 4 and Wi-Fi connected, it
 * opens the device dialog filled with a stored device name when castManager exists, or opens the
 * device picker otherwise. Without Wi-Fi it shows the connect dialog, and any other code shows a
 * permissions-denied toast.
 */
package app.cast.callbacks;

import android.content.SharedPreferences;

import app.core.MultiTask;
import app.connection.ContextUtils;
import app.subscription.VariantHolder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import zenrevo.screencast.screen.mirroring.tvscreencast.R;
import zenrevo.screencast.screen.mirroring.tvscreencast.ui.activities.VideoCastActivity;

public final class VideoPlayCallback extends Lambda<Unit> implements Function1<Integer, Unit> {
    public final VideoCastActivity activity;

    public VideoPlayCallback(VideoCastActivity videoCastActivity) {
        super(1);
        this.activity = videoCastActivity;
    }

    @Override
    public Unit invoke(Integer num) {
        // 4 means the permission was granted
        if (num.intValue() == 4) {
            // Wi-Fi is checked before castManager, so without Wi-Fi neither the device dialog nor
            // the picker opens.
            if (ContextUtils.isWifiConnected(this.activity)) {
                if (this.activity.castManager != null) {
                    // Each step reads deviceDialogHolder again and skips on null.
                    MultiTask multiTask = this.activity.deviceDialogHolder;
                    if (multiTask != null) {
                        multiTask.showDialog(this.activity);
                    }
                    MultiTask multiTask2 = this.activity.deviceDialogHolder;
                    if (multiTask2 != null) {
                        multiTask2.showIfNeeded();
                    }
                    MultiTask multiTask3 = this.activity.deviceDialogHolder;
                    if (multiTask3 != null) {
                        multiTask3.setClickListeners();
                    }
                    MultiTask multiTask4 = this.activity.deviceDialogHolder;
                    if (multiTask4 != null) {
                        VariantHolder holder = this.activity.adPlacer;
                        String deviceName;
                        if (holder != null) {
                            // The key comes from tertiary and the store from primary. Either
                            // cast throws if the holder holds other types.
                            String key = (String) holder.tertiary;
                            // With no holder, or no value under the key, the name becomes an empty
                            // string, so setDeviceName here always receives a string.
                            deviceName = ((SharedPreferences) holder.primary).getString(key, null);
                            if (deviceName == null) {
                                deviceName = "";
                            }
                        } else {
                            deviceName = "";
                        }
                        multiTask4.setDeviceName(deviceName);
                    }
                } else {
                    // No cast manager yet, so the device picker opens instead of the device
                    // dialog.
                    VideoCastActivity.openDevicePicker(this.activity, false);
                }
            } else {
                // Without Wi-Fi the connect dialog is shown, if it exists.
                MultiTask multiTask5 = this.activity.connectDialogHolder;
                if (multiTask5 != null) {
                    multiTask5.showIfNeeded();
                }
            }
        } else {
            VideoCastActivity videoCastActivity = this.activity;
            String string = videoCastActivity.getString(R.string.permissionsDenied);
            // Any code other than 4 reaches here; a null code would already have thrown on
            // unboxing.
            ContextUtils.showToast(videoCastActivity, string);
        }
        return Unit.INSTANCE;
    }
}
