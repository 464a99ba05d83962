/*
 * Static helpers over the default SharedPreferences of the given context: isSubscribed reads the
 * isSubscribed boolean and setSubscribed writes it. measureTime runs a block and reports how long
 * it took.
 */
package app.support;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Pair;

import kotlin.jvm.functions.Function0;

public final class SubscriptionUtil {

    public static final boolean isSubscribed(Context appContext) {
        Intrinsics.checkNotNullParameter(appContext, "<this>");

        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(appContext);
        Intrinsics.checkNotNullExpressionValue(sp, "getDefaultSharedPreferences(appContext)");
        // Returns false when the key has never been written.
        return sp.getBoolean("isSubscribed", false);
    }

    public static final void setSubscribed(Context appContext, boolean isSubscribed) {
        String msg = "Subscription Updated " + isSubscribed;
        Intrinsics.checkNotNullParameter(msg, "msg");

        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(appContext);
        Intrinsics.checkNotNullExpressionValue(sp, "getDefaultSharedPreferences(appContext)");
        // apply writes to disk asynchronously, but isSubscribed sees the new value at once through
        // the same in-memory preferences.
        sp.edit().putBoolean("isSubscribed", isSubscribed).apply();
    }

    /** Runs the block and pairs its result with the elapsed time in milliseconds. */
    public static final <T> Pair<T, Double> measureTime(Function0<? extends T> block) {
        long start = System.nanoTime();
        // An exception from the block propagates and no Pair is returned.
        T result = block.invoke();
        long end = System.nanoTime();
        // Nanoseconds divided by 1,000,000 give milliseconds: for example, 2,500,000 ns becomes
        // 2.5; nanoTime is monotonic, so clock changes do not affect the result.
        return new Pair<>(result, (double) (end - start) / 1_000_000.0);
    }
}
