/*
 * One click listener class serving several buttons of a MirroringAct, with the button chosen by
 * the action code given at construction. Code 0 shares the app and logs an analytics event, 1
 * finishes the activity, 2 starts a wifi display connection, 3 turns wifi on, and any other code
 * loads an ad. The connect path runs a WifiDisplayOpener: subscribers get it at once, while others
 * go through the interstitial ad manager with dismiss and fail listeners built around that opener.
 * Without wifi the activity's wifi dialog is set up and shown instead.
 */
package app.cast.callbacks;

import android.app.Activity;
import android.os.Handler;
import android.view.View;

import ads.AdDismissListener;
import ads.AdFailListener;
import ads.AdLoader;
import ads.AdShowCallback;
import ads.InterstitialAdManager;
import analytics.Analytics;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import app.connection.AppUtils;
import app.connection.ContextUtils;
import app.core.MultiTask;
import app.support.SubscriptionUtil;
import databinding.MirroringBinding;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import zenrevo.screencast.screen.mirroring.tvscreencast.R;
import zenrevo.screencast.screen.mirroring.tvscreencast.ui.activities.MirroringAct;

public final class MirroringClickListener implements View.OnClickListener {
    public final MirroringAct activity;
    /**
     * Selects the branch in onClick; 0 to 3 are specific buttons, and any other value falls to the
     * ad-loading default.
     */
    public final int action;

    public MirroringClickListener(MirroringAct activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Each branch null-checks the activity first, so a null activity throws before any work is
        // done.
        switch (action) {
            case 0: {
                MirroringAct mirroringAct = activity;
                Intrinsics.checkNotNullParameter(mirroringAct, "this$0");
                AppUtils.shareApp(mirroringAct);
                ((Analytics) mirroringAct.analytics.getValue()).logEvent("Click", "Button", "Share");
            }
            break;
            case 1: {
                Activity mirroringAct = activity;
                Intrinsics.checkNotNullParameter(mirroringAct, "this$0");
                mirroringAct.finish();
                break;
            }
            case 2: {
                MirroringAct mirroringAct = activity;
                Intrinsics.checkNotNullParameter(mirroringAct, "this$0");
                if (ContextUtils.isWifiConnected(mirroringAct)) {
                    WifiDisplayOpener openWifiDisplaySetting = new WifiDisplayOpener(mirroringAct);
                    // Subscribers skip the interstitial ad
                    if (SubscriptionUtil.isSubscribed(mirroringAct)) {
                        openWifiDisplaySetting.invoke();
                    } else {
                        // Shared interstitial manager singleton; its ad, loaded flag, safety
                        // listener and handler are read or updated below.
                        InterstitialAdManager adManager = InterstitialAdManager.Companion.getInstance();
                        AdDismissListener onDismiss = new AdDismissListener(openWifiDisplaySetting);
                        AdFailListener onFail = new AdFailListener(openWifiDisplaySetting);
                        adManager.log("Showing Ad ...");
                        InterstitialAd interAd = adManager.interstitialAd;
                        if (interAd != null) {
                            adManager.log("Ad is not null , Calling show and setting listener ...");
                            AdShowCallback fullScreenContentCallback = new AdShowCallback(adManager, mirroringAct, onDismiss, onFail, null);
                            interAd.setFullScreenContentCallback(fullScreenContentCallback);
                            // An interstitial can be shown only once, so the loaded flag is
                            // cleared before show is called.
                            adManager.isAdLoaded = false;
                            interAd.show(mirroringAct);
                            adManager.log("applying safe listener ... ");
                            // The fail listener becomes the safety listener, and safeRunnable is
                            // rescheduled to run 1000 ms after show; any pending run of it is
                            // removed first so just one stays queued.
                            adManager.safeListener = onFail;
                            Handler handler = adManager.handler;
                            if (handler != null) {
                                handler.removeCallbacks(adManager.safeRunnable);
                                Handler handler2 = adManager.handler;
                                if (handler2 != null) {
                                    handler2.postDelayed(adManager.safeRunnable, 1000);
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("handler");
                                    throw null;
                                }
                            } else {
                                // A handler that was never set ends the click with an
                                // uninitialized-property exception after the ad has already been
                                // shown.
                                Intrinsics.throwUninitializedPropertyAccessException("handler");
                                throw null;
                            }
                        } else {
                            adManager.log("Ad is null , not showing ...");
                            // With no loaded ad the fail listener is called at once instead of
                            // showing anything.
                            onFail.invoke();
                        }
                    }
                } else {
                    // The dialog is attached to this activity, its click listeners are set, and it
                    // is then displayed if needed, in that order.
                    MultiTask multiTask = mirroringAct.wifiDialog;
                    if (multiTask != null) {
                        multiTask.showDialog(mirroringAct);
                        multiTask.setClickListeners();
                        multiTask.showIfNeeded();
                    }
                }
                break;
            }
            case 3: {
                MirroringAct mirroringAct = activity;
                Intrinsics.checkNotNullParameter(mirroringAct, "this$0");
                // enableWifi returns a pair of flags, and the screen switches to the connecting
                // state only when both are true.
                Pair result = AppUtils.enableWifi(mirroringAct);
                if ((Boolean) result.getFirst() && (Boolean) result.getSecond()) {
                    MirroringBinding mirroringBinding = mirroringAct.binding;
                    if (mirroringBinding != null) {
                        View tvOpenWifi = mirroringBinding.tvOpenWifi;
                        Intrinsics.checkNotNullExpressionValue(tvOpenWifi, "binding.tvOpenWifi");
                        tvOpenWifi.setVisibility(View.GONE);
                        MirroringBinding mirroringBinding2 = mirroringAct.binding;
                        if (mirroringBinding2 != null) {
                            mirroringBinding2.tvWifiState.setText(mirroringAct.getString(R.string.connecting));
                            // A WifiRecheckRunnable for this activity is scheduled 5000 ms later.
                            ContextUtils.runDelayed(5000, new WifiRecheckRunnable(mirroringAct));
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }

                    } else {
                        // A binding that was never set throws an uninitialized-property exception
                        // after wifi has already been requested.
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }

                }
                break;
            }

            default: {
                MirroringAct mirroringAct = activity;
                Intrinsics.checkNotNullParameter(mirroringAct, "this$0");
                // Default branch for any action code other than 0 to 3.
                AdLoader.load(mirroringAct);
            }
            break;
        }

    }

}
