/*
 * The shared manager is created on the first getInstance() call and is reused by AdLoader and
 * AdShowCallback. load() starts a request only when no ad is held. The load callback stores the ad
 * and sets isAdLoaded, and AdShowCallback clears both once the ad shows or fails to show, which
 * lets the next load() go ahead. safeRunnable runs on the main-thread handler and takes
 * safeListener; AdShowCallback removes it from that handler once the ad shows or fails.
 */
package ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import app.support.SubscriptionUtil;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Holds the app's one interstitial ad: loaded for a non-subscriber who gave ad consent, shown
 * before a screen opens. The shared instance comes from Companion.getInstance() (the same object
 * as lock).
 */
public final class InterstitialAdManager {
    /**
     * Both names point to one Lock, so getInstance() locks the same monitor whichever name the
     * caller uses.
     */
    public static final Lock lock = new Lock();
    public static final Lock Companion = lock;
    public static volatile InterstitialAdManager instance;

    public InterstitialAd interstitialAd;
    /**
     * Set true only by onAdLoaded and cleared by AdShowCallback; while true, load() returns at
     * once.
     */
    public boolean isAdLoaded;
    /** Runs safeListener when a shown ad has not reported itself within the delay. */
    public Function0<Unit> safeListener;
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The listener is read and cleared before it is invoked, so one assignment runs at most once
     * even if the runnable runs again.
     */
    public final Runnable safeRunnable = () -> {
        Function0<Unit> listener = safeListener;
        safeListener = null;
        if (listener != null) {
            listener.invoke();
        }
    };

    public void log(String message) {
        Log.d("InterstitialAdManager", message);
    }

    public void load(Activity activity) {
        // A missing userAdConsent preference reads as false, so no ad loads until consent has been
        // stored as true.
        if (isAdLoaded || SubscriptionUtil.isSubscribed(activity)
                || !PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("userAdConsent", false)) {
            return;
        }
        InterstitialAd.load(activity, "ca-app-pub-0000000000000000/0000000000", new AdRequest.Builder().build(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        interstitialAd = ad;
                        isAdLoaded = true;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        // A failed load leaves isAdLoaded false, so the next load() call requests
                        // again.
                        log("Ad failed to load: " + error.getMessage());
                    }
                });
    }

    public static final class Lock {
        public InterstitialAdManager getInstance() {
            // Every call takes the lock, not just the first one.
            synchronized (this) {
                if (instance == null) {
                    instance = new InterstitialAdManager();
                }
                return instance;
            }
        }
    }
}
