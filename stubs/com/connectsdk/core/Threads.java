// Stand-in for com.connectsdk (not served here): helper of the replacement, not a connectsdk class.
// Listener callbacks go to the Android main looper; network work runs on background daemon threads.
package com.connectsdk.core;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class Threads {
    private static final ExecutorService IO = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "connectsdk-io");
        t.setDaemon(true);
        return t;
    });
    private static Handler main;

    private Threads() {
    }

    /** Runs the work on a background thread. */
    public static void io(Runnable work) {
        IO.execute(work);
    }

    /** Posts the callback to the Android main looper. */
    public static synchronized void ui(Runnable callback) {
        if (main == null || main.getLooper() != Looper.getMainLooper()) {
            main = new Handler(Looper.getMainLooper());
        }
        main.post(callback);
    }
}
