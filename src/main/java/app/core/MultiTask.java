/*
 * Builds, wires and shows dialogs, keeping its state in two untyped slots whose roles depend on
 * type. The int constructor seeds them: type 11 gets a case-insensitive TreeMap, type 16 leaves
 * both null, other values get two AtomicIntegers at zero. showDialog puts a device-connected
 * dialog in secondary for type 15 and otherwise a disconnect dialog in primary;
 * showPermissionDialog uses secondary. A dialog must exist before setClickListeners, setDeviceName
 * and showIfNeeded, which cast the slots back.
 */
package app.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicInteger;

import zenrevo.screencast.screen.mirroring.tvscreencast.R;

import app.cast.callbacks.CastingClickListener;
import app.media.ActionClickListener;
import app.listeners.ClickListenerAction;
import ui.DisconnectCallback;
import ui.PermissionCallback;

// Multi-purpose holder: what primary and secondary contain depends on type.
public class MultiTask {
    /**
     * Methods cast these slots to what they expect for the current type, so each slot must hold
     * what the matching constructor or show method stored.
     */
    public Object primary;
    public Object secondary;

    /**
     * Constructors give 13, 15 and 17; type 16 comes from the int constructor.
     */
    public final int type;

    public MultiTask(int type) {
        this.type = type;
        if (type != 11) {
            if (type != 16) {
                this.primary = new AtomicInteger();
                this.secondary = new AtomicInteger();
            }
            return;
        }
        // Keys differing only in case, such as "Name" and "name", share one entry; primary stays
        // null for type 11.
        this.secondary = new TreeMap(String.CASE_INSENSITIVE_ORDER);
    }

    /**
     * Type 13 keeps the layout in primary and the list in secondary.
     */
    public MultiTask(RelativeLayout relativeLayout, RecyclerView recyclerView) {
        this.type = 13;
        this.primary = relativeLayout;
        this.secondary = recyclerView;
    }

    /**
     * The callback stays in primary because every type-15 path keeps its dialog in secondary.
     */
    public MultiTask(DisconnectCallback disconnectCallback) {
        this.type = 15;
        this.primary = disconnectCallback;
    }

    public MultiTask(PermissionCallback permissionCallback) {
        this.type = 17;
        this.primary = permissionCallback;
    }

    /**
     * Overwrites secondary with a new permission dialog whatever the type and wires its buttons,
     * but leaves showing it to showIfNeeded.
     */
    public void showPermissionDialog(Context context, String permission) {
        this.secondary = new Dialog(context);

        ((Dialog) this.secondary).setContentView(R.layout.permissiontaking);

        // Width is 90% of screen width, truncated: 1080 px gives 972, 721 px gives 648.
        int width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.90);
        Dialog restart = (Dialog) this.secondary;
        if (restart != null) {
            Window window = restart.getWindow();
            if (window != null) {
                window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
        Dialog dis = (Dialog) this.secondary;
        if (dis != null) {
            Window window = dis.getWindow();
            if (window != null) {
                WindowUtils.setBackgroundColor(Color.TRANSPARENT, window);
            }
        }
        Dialog dialogPermission = (Dialog) this.secondary;
        if (dialogPermission != null) {
            TextView deny = (dialogPermission).findViewById(R.id.deny);
            TextView allow = (dialogPermission).findViewById(R.id.allow);

            // Both listeners get this holder and the dialog; deny's third argument is null, while
            // allow gets the permission string.
            deny.setOnClickListener(new ActionClickListener(
                    this,
                    dialogPermission,
                    null));
            allow.setOnClickListener(new CastingClickListener(
                    this,
                    permission,
                    dialogPermission));
        }
    }

    public void showDialog(Context context) {
        if (this.type == 15) {
            Dialog dialog = new Dialog(context);
            this.secondary = dialog;
            dialog.setContentView(R.layout.device_connected_dialog_);

            // Height also uses widthPixels, so the connected dialog is square: 1080 px wide gives
            // 972 x 972.
            int width = (int) (context.getResources().getDisplayMetrics().widthPixels * .90);
            int height = (int) (context.getResources().getDisplayMetrics().widthPixels * .90);

            if (((Dialog) this.secondary) != null) {
                Window window = ((Dialog) this.secondary).getWindow();
                if (window != null) {
                    window.setLayout(width, height);
                }
            }
            if (((Dialog) this.secondary) != null) {
                Window window = ((Dialog) this.secondary).getWindow();
                if (window != null) {
                    WindowUtils.setBackgroundColor(Color.TRANSPARENT, window);
                }
            }
        } else {
            this.primary = new Dialog(context);
            // Only an Activity is stored, and showIfNeeded needs it for type 16; any other context
            // leaves secondary as it was.
            if (context instanceof Activity) {
                this.secondary = context;
            }

            ((Dialog) this.primary).setContentView(R.layout.disconnect);

            int width = (int) (context.getResources().getDisplayMetrics().widthPixels * .90);

            if (((Dialog) this.primary) != null) {
                Window window = ((Dialog) this.primary).getWindow();
                if (window != null) {
                    window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
            }
            if (((Dialog) this.primary) != null) {
                Window window = ((Dialog) this.primary).getWindow();
                if (window != null) {
                    WindowUtils.setBackgroundColor(Color.TRANSPARENT, window);
                }
            }
        }
    }

    public void showIfNeeded() {
        if (this.type == 15) {
            Dialog dialog = (Dialog) this.secondary;
            Boolean isShowing = null;
            if (dialog != null) {
                isShowing = dialog.isShowing();
            }
            if (!isShowing) {
                ((Dialog) this.secondary).show();
            }
        } else if (this.type == 16) {
            Activity activity = (Activity) this.secondary;
            // Type 16 shows nothing unless a stored Activity exists and is not finishing, so the
            // dialog is not attached to a closing window.
            if (activity != null && !activity.isFinishing()) {
                if (((Dialog) this.primary) != null && !((Dialog) this.primary).isShowing()) {
                    ((Dialog) this.primary).show();
                }
            }
        } else {
            // Other types, such as 17 after showPermissionDialog, show the dialog held in
            // secondary when it is not already showing.
            if (((Dialog) this.secondary) != null && !((Dialog) this.secondary).isShowing()) {
                ((Dialog) this.secondary).show();
            }
        }
    }

    /**
     * Closes only the dialog in secondary, so a disconnect dialog kept in primary stays open.
     */
    public void dismissDialog() {

        if (((Dialog) this.secondary) != null && ((Dialog) this.secondary).isShowing()) {
            ((Dialog) this.secondary).dismiss();
        }
    }

    public void setDeviceName(String deviceName) {
        // Does nothing while secondary is null, as for type 15 before showDialog.
        if (secondary != null) {
            ((TextView) ((Dialog) secondary).findViewById(R.id.devicename)).setText(deviceName);
        }
    }

    public void setClickListeners() {
        // Non-15 types wire connectBtn on the primary dialog; type 15 wires cancel and disconnect
        // on the secondary one. A null dialog skips wiring, so call this after showDialog.
        if (this.type != 15) {
            Dialog dialog = (Dialog) this.primary;
            if (dialog != null) {
                TextView connectButton = dialog.findViewById(R.id.connectBtn);
                connectButton.setOnClickListener(new ActionClickListener(
                        dialog,
                        this));
            }

        } else {
            Dialog dialog = (Dialog) this.secondary;
            if (dialog != null) {

                ((LinearLayout) dialog.findViewById(R.id.cancel)).setOnClickListener(new ClickListenerAction(this));

                ((LinearLayout) dialog.findViewById(R.id.disconnect)).setOnClickListener(new ActionClickListener(
                        this,
                        dialog));

            }

        }

    }

}
