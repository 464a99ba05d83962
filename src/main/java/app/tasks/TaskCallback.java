/*
 * Bundles five callbacks from billing, ads, a rating view and consent into one class. Each
 * constructor records a kind number and two objects in first and second, and each callback casts
 * those two to the types its matching constructor took. So call only the callback that matches the
 * constructor used, since the other callbacks cast first and second to different types. Billing
 * results update the stored subscription flag and report through a flow or a callback. The rating
 * path saves the stars and may open the store, and the ad and consent paths log and forward.
 */
package app.tasks;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

import java.util.List;

import ads.LoadedNativeAd;



import androidx.fragment.app.FragmentActivity;

import discovery.RateUsDialogFragment;

import kotlin.jvm.functions.Function1;

import app.support.SubscriptionUtil;

import app.subscription.BillingClientWrapper;

import zenrevo.screencast.screen.mirroring.tvscreencast.utils.CustomRatingView;

import screens.NativeAdScreen;

public final class TaskCallback implements PurchasesResponseListener, AcknowledgePurchaseResponseListener, CustomRatingView.OnRatingListener,
        LoadedNativeAd.OnLoadedListener, ConsentInformation.OnConsentInfoUpdateFailureListener {
    public final int kind;
    public final Object first;
    public final Object second;

    @Override
    public void onAcknowledgePurchaseResponse(BillingResult result) {
        Purchase purchase = (Purchase) this.first;
        BillingClientWrapper manager = (BillingClientWrapper) this.second;
        // Response code 0 is the Billing library's OK and purchase state 1 is PURCHASED. Any other
        // combination, such as an OK result for a pending purchase, leaves everything unchanged.
        if (result.getResponseCode() == 0 && purchase.getPurchaseState() == 1) {
            Context context = manager.context;
            // A null context skips only the saved flag; alreadyOwnedFlow is still set to true.
            if (context != null) {
                SubscriptionUtil.setSubscribed(context, true);
            }
            Log.d("Billing", "completePurchase: complete");
            manager.alreadyOwnedFlow.setValue(Boolean.TRUE);
            Log.d("Billing", "completePurchase: " + manager.alreadyOwnedFlow.getValue().booleanValue());
        }
    }

    @Override
    public void onLoaded(LoadedNativeAd ad) {
        NativeAdScreen screen = (NativeAdScreen) this.first;
        LoadedNativeAd.OnLoadedListener listener = (LoadedNativeAd.OnLoadedListener) this.second;
        Log.d(screen.logTag, "newNativeAd loaded  ");
        System.out.println("AdsManager3: native_ad : onAdLoaded");
        // The same ad object reaches the wrapped listener after logging, so that listener sees no
        // difference.
        listener.onLoaded(ad);
    }

    @Override
    public void onQueryPurchasesResponse(BillingResult result, List purchases) {
        BillingClientWrapper manager = (BillingClientWrapper) this.first;
        Function1 callBack = (Function1) this.second;
        Boolean premium;
        if (result.getResponseCode() == 0) {
            // Any purchase in the list counts as premium whatever its state. An OK result with one
            // purchase stores true and reports TRUE; an empty list stores false.
            boolean hasPurchases = !purchases.isEmpty();
            Context context = manager.context;
            if (hasPurchases) {
                if (context != null) {
                    SubscriptionUtil.setSubscribed(context, true);
                }
                premium = Boolean.TRUE;
            } else {
                if (context != null) {
                    SubscriptionUtil.setSubscribed(context, false);
                }
                premium = Boolean.FALSE;
            }
        } else {
            // A failed query reports FALSE but leaves the stored subscription flag as it was.
            Log.d("Billing", "onProductDetailsResponse: no products " + result.getDebugMessage());
            premium = Boolean.FALSE;
        }
        // Every path ends at this single call, so the callback fires once per response.
        callBack.invoke(premium);
    }

    /**
     * A rating in the rate-us dialog: kept in its "rate_us" preferences, and four or five stars
     * open the app's page in the store. The dialog closes.
     */
    @Override
    public void onStarChanged(int stars) {
        RateUsDialogFragment dialog = (RateUsDialogFragment) this.first;
        FragmentActivity activity = (FragmentActivity) this.second;
        // The rating is saved before any store launch, so it stays even when no store app exists;
        // apply writes in the background.
        dialog.preferences.edit().putInt("rating", stars).apply();
        if (stars >= 4) {
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
            } catch (ActivityNotFoundException e) {
                Log.d("RateUs", "no store app: " + e.getMessage());
            }
        }
        dialog.dismiss();
    }

    @Override
    public void onConsentInfoUpdateFailure(FormError error) {
        String tag = (String) this.first;
        Function1 consentCallback = (Function1) this.second;
        Log.d(tag, "consentInformation OnConsentInfoUpdateFailureListener " + error.getErrorCode());
        // A failed consent update is reported to the callback as FALSE.
        consentCallback.invoke(Boolean.FALSE);
    }

    public TaskCallback(RateUsDialogFragment dialog, FragmentActivity activity) {
        kind = 12;
        this.first = dialog;
        this.second = activity;
    }

    public TaskCallback(NativeAdScreen screen, LoadedNativeAd.OnLoadedListener listener) {
        kind = 13;
        this.first = screen;
        this.second = listener;
    }

    public TaskCallback(Purchase purchase, BillingClientWrapper manager) {
        kind = 11;
        this.first = purchase;
        this.second = manager;
    }

    public TaskCallback(String tag, Function1 consentCallback) {
        kind = 14;
        this.first = tag;
        this.second = consentCallback;
    }

    public TaskCallback(BillingClientWrapper manager, Function1 callBack) {
        kind = 10;
        this.first = manager;
        this.second = callBack;
    }

}
