/*
 * Holds one static reference shared by every caller; getKoin returns it, or throws
 * IllegalStateException while it is still null.
 */
package app.support;

public final class KoinHolder {

    public static ae.b_2 koinApp;

    public static final KoinHolder INSTANCE = new KoinHolder();

    public ae.b_2 getKoin() {
        ae.b_2 koin = koinApp;
        if (koin != null) return koin;
        throw new IllegalStateException(
                "KoinApplication has not been started".toString()
        );
    }
}
