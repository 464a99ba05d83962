package app.tasks;

import android.content.Context;
import android.util.Log;

import com.android.billingclient.api.Purchase;

import java.util.List;

import ads.LoadedNativeAd;

import billing.BillingOutcome;
import billing.PurchasesListener;

import consent.ConsentError;
import consent.ConsentInfo;

import dialogs.RatingDialog;

import kotlin.jvm.functions.Function1;

import prefs.PremiumPrefs;

import purchases.BillingManager;

import zenrevo.screencast.screen.mirroring.tvscreencast.utils.CustomRatingView;

import screens.NativeAdScreen;

public final class TaskCallback implements PurchasesListener, CustomRatingView.OnRatingListener,
        LoadedNativeAd.OnLoadedListener, ConsentInfo.UpdateFailureListener {
    public final int kind;
    public final Object first;
    public final Object second;

    public void onPurchaseAcknowledged(BillingOutcome result) {
        Purchase purchase = (Purchase) this.first;
        BillingManager manager = (BillingManager) this.second;
        if (result.responseCode == 0 && purchase.a() == 1) {
            Context context = manager.context;
            if (context != null) {
                PremiumPrefs.setPremium(context, true);
            }
            Log.d("Billing", "completePurchase: complete");
            manager.premiumState.setValue(Boolean.TRUE);
            Log.d("Billing", "completePurchase: " + manager.premiumState.getValue().booleanValue());
        }
    }

    @Override
    public void onLoaded(LoadedNativeAd ad) {
        NativeAdScreen screen = (NativeAdScreen) this.first;
        LoadedNativeAd.OnLoadedListener listener = (LoadedNativeAd.OnLoadedListener) this.second;
        Log.d(screen.logTag, "newNativeAd loaded  ");
        System.out.println("AdsManager3: native_ad : onAdLoaded");
        listener.onLoaded(ad);
    }

    @Override
    public void onPurchasesResult(BillingOutcome result, List purchases) {
        BillingManager manager = (BillingManager) this.first;
        Function1 callBack = (Function1) this.second;
        Boolean premium;
        if (result.responseCode == 0) {
            boolean hasPurchases = !purchases.isEmpty();
            Context context = manager.context;
            if (hasPurchases) {
                if (context != null) {
                    PremiumPrefs.setPremium(context, true);
                }
                premium = Boolean.TRUE;
            } else {
                if (context != null) {
                    PremiumPrefs.setPremium(context, false);
                }
                premium = Boolean.FALSE;
            }
        } else {
            Log.d("Billing", "onProductDetailsResponse: no products " + result.debugMessage);
            premium = Boolean.FALSE;
        }
        callBack.invoke(premium);
    }

    @Override
    public void onUpdateFailure(ConsentError error) {
        String tag = (String) this.first;
        Function1 consentCallback = (Function1) this.second;
        Log.d(tag, "consentInformation OnConsentInfoUpdateFailureListener " + error.code);
        consentCallback.invoke(Boolean.FALSE);
    }

    public TaskCallback(RatingDialog dialog, androidx.fragment.app.r_2 activity) {
        kind = 12;
        this.first = dialog;
        this.second = activity;
    }

    public TaskCallback(NativeAdScreen screen, LoadedNativeAd.OnLoadedListener listener) {
        kind = 13;
        this.first = screen;
        this.second = listener;
    }

    public TaskCallback(Purchase purchase, BillingManager manager) {
        kind = 11;
        this.first = purchase;
        this.second = manager;
    }

    public TaskCallback(String tag, Function1 consentCallback) {
        kind = 14;
        this.first = tag;
        this.second = consentCallback;
    }

    public TaskCallback(BillingManager manager, Function1 callBack) {
        kind = 10;
        this.first = manager;
        this.second = callBack;
    }

}
