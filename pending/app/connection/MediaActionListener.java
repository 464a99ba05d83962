/*
 * Turns the permission outcomes of ActionCallbackBase into one integer code passed to the stored
 * function: 0 when granted, 1 when denied, 2 when blocked.
 */
package app.connection;

import android.content.Context;

import app.permission.dialog.ActionCallbackBase;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;

public final class MediaActionListener extends ActionCallbackBase {
    public final Function1<Integer, Unit> listener;

    public MediaActionListener(Function1<? super Integer, Unit> function1) {
        super();
        listener = (Function1<Integer, Unit>) function1;
    }

    @Override
    public boolean onBlocked(Context context, ArrayList<String> arrayList) {
        // Blocked sends its code before the base handling, while denied sends it after; onBlocked
        // returns false in every case.
        listener.invoke(2);
        super.onBlocked(context, arrayList);
        return false;
    }

    @Override
    public void onDenied(Context context, ArrayList<String> arrayList) {
        super.onDenied(context, arrayList);
        listener.invoke(1);
    }

    @Override
    public void onGranted() {
        listener.invoke(0);
    }
}
