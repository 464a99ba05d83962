/*
 * Runs one of five subscription-screen actions chosen by kind. Kind 0 shows an exit button placed
 * around the top display cutout, and 1 finishes with RESULT_OK. Kind 2 shows an interstitial ad
 * unless the user is subscribed, then lets LanguageResultAction leave the screen. Kind 3 shows the
 * restore-success toast, and any other value shows the no-purchases toast. RestoreResultHandler
 * posts kinds 3 and 4 through runOnUiThread.
 */
package app.subscription;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.util.Log;
import android.view.DisplayCutout;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.widget.ImageView;

import ads.AdShowCallback;
import ads.InterstitialAdManager;

import app.connection.ContextUtils;
import app.support.SubscriptionUtil;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

import zenrevo.screencast.screen.mirroring.tvscreencast.R;
import zenrevo.screencast.screen.mirroring.tvscreencast.subscription.SubscriptionActivity;

public final class SubscriptionRunnable implements Runnable {
    /**
     * Selects the branch in run(). Values other than 0 to 3 all fall to the no-purchases toast,
     * including the 4 that RestoreResultHandler passes.
     */
    public final int kind;
    public final SubscriptionActivity activity;

    public SubscriptionRunnable(SubscriptionActivity subscriptionActivity, int kind) {
        this.kind = kind;
        this.activity = subscriptionActivity;
    }

    @Override
    public final void run() {
        // Used as a flag: a branch sets it to Unit.INSTANCE once it has done its work, and the
        // null check that follows decides whether a fallback runs.
        Unit unit = null;
        switch (this.kind) {
            case 0: {
                SubscriptionActivity subscriptionActivity = this.activity;
                Intrinsics.checkNotNullParameter(subscriptionActivity, "this$0");
                try {
                    // DisplayCutout.getBoundingRectTop needs API 29 (Q); older devices go straight
                    // to the default btnExit below.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        // Picks the exit button according to the position of the top display cutout.
                        Window window = subscriptionActivity.getWindow();
                        View decorView;
                        View rootView;
                        // Any step of the window, decor view and root view chain may be null; a
                        // null at any step yields null insets instead of throwing.
                        WindowInsets rootWindowInsets = (window == null || (decorView = window.getDecorView()) == null || (rootView = decorView.getRootView()) == null) ? null : rootView.getRootWindowInsets();
                        DisplayCutout displayCutout;
                        Rect rect = (rootWindowInsets == null || (displayCutout = rootWindowInsets.getDisplayCutout()) == null) ? null : displayCutout.getBoundingRectTop();
                        // left is null only when the insets, the cutout or the rect are null; then
                        // unit stays null and btnExit is shown below.
                        Integer left = rect != null ? Integer.valueOf(rect.left) : null;
                        if (left != null) {
                            ImageView imageView;
                            // For example, a top cutout whose rect starts at x = 480 gives left
                            // 480 > 0, so btnExit is shown. A rect with left 0, such as the empty
                            // rect returned when there is no top cutout, picks btnExit2.
                            if (left.intValue() > 0) {
                                imageView = (ImageView) subscriptionActivity.findCachedView(R.id.btnExit);
                                Intrinsics.checkNotNullExpressionValue(imageView, "btnExit");
                            } else {
                                imageView = (ImageView) subscriptionActivity.findCachedView(R.id.btnExit2);
                                Intrinsics.checkNotNullExpressionValue(imageView, "btnExit2");
                            }
                            ContextUtils.show(imageView);
                            unit = Unit.INSTANCE;
                        }
                        if (unit != null) {
                            return;
                        }
                    }
                    // Reached below API 29, or when no cutout left value was found.
                    ImageView imageView = (ImageView) subscriptionActivity.findCachedView(R.id.btnExit);
                    Intrinsics.checkNotNullExpressionValue(imageView, "btnExit");
                    ContextUtils.show(imageView);
                } catch (Exception e) {
                    ImageView imageView = (ImageView) subscriptionActivity.findCachedView(R.id.btnExit);
                    Intrinsics.checkNotNullExpressionValue(imageView, "btnExit");
                    ContextUtils.show(imageView);
                }
                return;
            }
            // Kind 1 finishes with RESULT_OK directly, without the splashLang check that
            // LanguageResultAction makes.
            case 1: {
                Activity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Log.d("splashAd", "show ad 3...");
                Log.d("LangScreen", "setResult ");
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
                return;
            }
            case 2: {
                SubscriptionActivity subscriptionActivity = this.activity;
                int i = SubscriptionActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(subscriptionActivity, "this$0");
                Log.d("splashAd", "show ad 4...");
                // Built before the subscription check, so every path below ends the screen with
                // this same action.
                LanguageResultAction languageResultAction = new LanguageResultAction(subscriptionActivity);
                Log.d("splashAd", "show ad 3 ");
                Log.d("splashAd", "show ad 4 ");
                // A subscribed user gets no ad; the screen is left at once.
                if (!SubscriptionUtil.isSubscribed(subscriptionActivity)) {
                    // Double-checked locking: the shared instance is read without the lock first,
                    // then checked again under it, so a manager set in the meantime is reused
                    // rather than replaced.
                    InterstitialAdManager.Lock lock = InterstitialAdManager.lock;
                    InterstitialAdManager interstitialAdManager = InterstitialAdManager.instance;
                    if (interstitialAdManager == null) {
                        synchronized (lock) {
                            interstitialAdManager = InterstitialAdManager.instance;
                            if (interstitialAdManager == null) {
                                interstitialAdManager = new InterstitialAdManager();
                                InterstitialAdManager.instance = interstitialAdManager;
                            }
                        }
                    }
                    try {
                        Log.d("splashAd", "Showing Ad ... ");
                        interstitialAdManager.log("Showing Ad ...");
                        InterstitialAd interstitialAdHandle = interstitialAdManager.interstitialAd;
                        // With no loaded ad, languageResultAction runs at once. With an ad, the
                        // action is handed to the listener set on the handle.
                        if (interstitialAdHandle != null) {
                            interstitialAdManager.log("Ad is not null , Calling show and setting listener ...");
                            // The same action is passed in both action positions, so either one
                            // the callback invokes leads to the same exit.
                            interstitialAdHandle.setFullScreenContentCallback(new AdShowCallback(interstitialAdManager, subscriptionActivity, languageResultAction, languageResultAction, null));
                            interstitialAdHandle.show(subscriptionActivity);
                            unit = Unit.INSTANCE;
                        }
                        if (unit == null) {
                            interstitialAdManager.log("Ad is null , not showing ...");
                            languageResultAction.invoke();
                        }
                    } catch (Exception e) {
                        languageResultAction.invoke();
                    }
                } else {
                    languageResultAction.invoke();
                }
                return;
            }
            // Kind 3 is posted by RestoreResultHandler after a successful restore.
            case 3: {
                SubscriptionActivity subscriptionActivity = this.activity;
                Intrinsics.checkNotNullParameter(subscriptionActivity, "this$0");
                ContextUtils.showToast(subscriptionActivity, R.string.subscription_restored_successfully);
                return;
            }
            // Any other kind ends here, including the 4 that RestoreResultHandler posts when no
            // subscription was found.
            default: {
                SubscriptionActivity subscriptionActivity = this.activity;
                Intrinsics.checkNotNullParameter(subscriptionActivity, "this$0");
                ContextUtils.showToast(subscriptionActivity, R.string.no_purchases_item_found);
                return;
            }
        }
    }
}
