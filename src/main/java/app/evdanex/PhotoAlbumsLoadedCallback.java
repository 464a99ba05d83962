/*
 * Takes a Vector of loaded photo albums and posts an AdapterNotifyTask with the adapter, albums
 * and callback to the fragment's mainHandler, passing 0 where the audio callback passes 2.
 */
package app.evdanex;

import android.os.Handler;

import java.util.Vector;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

public final class PhotoAlbumsLoadedCallback extends Lambda implements Function1 {
    public final MediaDisplayFragment host;
    public final MediaDisplayFragment.MediaAdapter dataAdapter;

    public final Function0<Unit> callback;

    public PhotoAlbumsLoadedCallback(MediaDisplayFragment host, MediaDisplayFragment.MediaAdapter dataAdapter, Function0<Unit> callback) {
        super(1);
        this.host = host;
        this.dataAdapter = dataAdapter;
        this.callback = callback;
    }

    @Override
    public Object invoke(Object arg) {
        Vector it = (Vector) arg;
        Intrinsics.checkNotNullParameter(it, "it");

        Handler handler = host.mainHandler;
        // Returns Handler.post's Boolean, which is false when the task could not be queued, for
        // example on a quitting looper.
        if (handler != null) {
            return handler.post(new AdapterNotifyTask(dataAdapter, it, callback, 0));
        } else {
            // A null mainHandler makes the Kotlin helper throw, so the throw null after it is
            // never reached.
            Intrinsics.throwUninitializedPropertyAccessException("handler");
            throw null;
        }
    }
}
