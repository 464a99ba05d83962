/*
 * A Runnable that the media-loaded callbacks in this package post to the host fragment's handler
 * once a Vector of items is ready. run pushes the Vector into the adapter and then invokes the
 * callback, so that work happens on the handler's thread and not on the thread that produced the
 * items. The callers pass index 1 or 3 through 7. The constructor takes index last, after the
 * three references.
 */
package app.evdanex;

import java.util.Vector;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

/** Hands the new items to the adapter, then runs the callback; every index does the same work. */
public final class AdapterNotifyTask implements Runnable {

    /**
     * Compared in run only to choose a branch; no branch reads it again.
     */
    public final int index;
    /**
     * Receives the Vector through setItems; it must be non-null or run throws before any update.
     */
    public final MediaDisplayFragment.MediaAdapter dataAdapter;

    /**
     * Passed to setItems as it is; this class never changes it.
     */
    public final Vector items;

    /**
     * Caller's follow-up work, run after the adapter already holds the new items.
     */
    public final Function0 callback;

    public AdapterNotifyTask(MediaDisplayFragment.MediaAdapter dataAdapter, Vector items, Function0 callback, int index) {
        this.index = index;
        this.dataAdapter = dataAdapter;
        this.items = items;
        this.callback = callback;
    }

    @Override
    public final void run() {

        // Example: VideosLoadedCallback passes 7, which fails every comparison and falls into the
        // else branch, and the result is the same as for 1 from PhotosLoadedCallback.
        if (index == 0) {
            MediaDisplayFragment.MediaAdapter adapter = this.dataAdapter;
            Vector vector = this.items;
            Function0 onDone = this.callback;
            // These checks run before setItems, so a null adapter, vector or callback throws with
            // the adapter unchanged and the callback never called.
            Intrinsics.checkNotNullParameter(adapter, "$dataAdapter");
            Intrinsics.checkNotNullParameter(vector, "$it");
            Intrinsics.checkNotNullParameter(onDone, "$callback");
            // setItems comes before the callback so anything the callback does sees the updated
            // adapter; swapping them would expose the old items.
            adapter.setItems(vector);
            onDone.invoke();
        } else if (index == 1) {
            MediaDisplayFragment.MediaAdapter adapter = this.dataAdapter;
            Vector vector = this.items;
            Function0 onDone = this.callback;
            Intrinsics.checkNotNullParameter(adapter, "$dataAdapter");
            Intrinsics.checkNotNullParameter(vector, "$it");
            Intrinsics.checkNotNullParameter(onDone, "$callback");
            adapter.setItems(vector);
            onDone.invoke();
        } else if (index == 2) {
            MediaDisplayFragment.MediaAdapter adapter = this.dataAdapter;
            Vector vector = this.items;
            Function0 onDone = this.callback;
            Intrinsics.checkNotNullParameter(adapter, "$dataAdapter");
            Intrinsics.checkNotNullParameter(vector, "$it");
            Intrinsics.checkNotNullParameter(onDone, "$callback");
            adapter.setItems(vector);
            onDone.invoke();
        } else if (index == 3) {
            MediaDisplayFragment.MediaAdapter adapter = this.dataAdapter;
            Vector vector = this.items;
            Function0 onDone = this.callback;
            Intrinsics.checkNotNullParameter(adapter, "$dataAdapter");
            Intrinsics.checkNotNullParameter(vector, "$it");
            Intrinsics.checkNotNullParameter(onDone, "$callback");
            adapter.setItems(vector);
            onDone.invoke();
        } else if (index == 4) {
            MediaDisplayFragment.MediaAdapter adapter = this.dataAdapter;
            Vector vector = this.items;
            Function0 onDone = this.callback;
            Intrinsics.checkNotNullParameter(adapter, "$dataAdapter");
            Intrinsics.checkNotNullParameter(vector, "$it");
            Intrinsics.checkNotNullParameter(onDone, "$callback");
            adapter.setItems(vector);
            onDone.invoke();
        } else if (index == 5) {
            MediaDisplayFragment.MediaAdapter adapter = this.dataAdapter;
            Vector vector = this.items;
            Function0 onDone = this.callback;
            Intrinsics.checkNotNullParameter(adapter, "$dataAdapter");
            Intrinsics.checkNotNullParameter(vector, "$it");
            Intrinsics.checkNotNullParameter(onDone, "$callback");
            adapter.setItems(vector);
            onDone.invoke();
        } else if (index == 6) {
            MediaDisplayFragment.MediaAdapter adapter = this.dataAdapter;
            Vector vector = this.items;
            Function0 onDone = this.callback;
            Intrinsics.checkNotNullParameter(adapter, "$dataAdapter");
            Intrinsics.checkNotNullParameter(vector, "$it");
            Intrinsics.checkNotNullParameter(onDone, "$callback");
            adapter.setItems(vector);
            onDone.invoke();
        } else {
            MediaDisplayFragment.MediaAdapter adapter = this.dataAdapter;
            Vector vector = this.items;
            Function0 onDone = this.callback;
            Intrinsics.checkNotNullParameter(adapter, "$dataAdapter");
            Intrinsics.checkNotNullParameter(vector, "$it");
            Intrinsics.checkNotNullParameter(onDone, "$callback");
            adapter.setItems(vector);
            onDone.invoke();
        }
    }
}
