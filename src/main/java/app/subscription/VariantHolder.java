/*
 * Holds three Object slots whose contents depend on kind; only the constructors for kinds 0 and 19
 * are here. Kind 0 wraps the default SharedPreferences together with the keys for the current
 * service and device. loadStoredValue and saveServiceAndDevice read and write those keys.
 */
package app.subscription;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds up to three values whose meaning depends on {@code kind}.
 */
public class VariantHolder {
    /**
     * Callers must know the kind before casting the slots; a cast made for the wrong kind throws
     * ClassCastException.
     */
    public int kind;
    public Object primary;
    public Object secondary;
    public Object tertiary;

    /**
     * Kind 0: primary is the SharedPreferences, secondary is the service key and tertiary is the
     * device key.
     */
    public VariantHolder(Context appContext) {
        this.kind = 0;
        Intrinsics.checkNotNullParameter(appContext, "appContext");
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(appContext);
        Intrinsics.checkNotNullExpressionValue(defaultSharedPreferences, "getDefaultSharedPreferences(appContext)");
        this.primary = defaultSharedPreferences;
        this.secondary = "currentServiceKey";
        this.tertiary = "currentDeviceKey";
    }

    /**
     * Returns the value saved under the service key, or null if nothing has been saved yet.
     */
    public String loadStoredValue() {
        return ((SharedPreferences) this.primary).getString((String) this.secondary, null);
    }

    /**
     * Makes two separate edits, each applied asynchronously. The device name goes under the
     * tertiary key and the class name under the secondary key, which loadStoredValue reads.
     */
    public void saveServiceAndDevice(String deviceSimpleName, String className) {
        ((SharedPreferences) this.primary).edit().putString((String) this.tertiary, deviceSimpleName).apply();
        ((SharedPreferences) this.primary).edit().putString((String) this.secondary, className).apply();
    }

    /**
     * Kind 19 only stores three views; no method here reads them.
     */
    public VariantHolder(ConstraintLayout constraintLayout, ConstraintLayout adsLayout, Button exitButton) {
        this.kind = 19;
        this.primary = constraintLayout;
        this.secondary = adsLayout;
        this.tertiary = exitButton;
    }

}
