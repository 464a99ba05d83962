/*
 * Gathers several unrelated callbacks in one listener class, covering Wi-Fi state, native ad
 * loading, purchase queries, task completion and language choice. Each constructor stores a kind
 * code and the one object that callback works on. Each callback casts the target to the type it
 * expects, so an instance must only be registered for the callback that matches the constructor
 * that built it; any other use fails with a ClassCastException. Only onLanguageSelected picks its
 * branch by kind, and the other callbacks ignore it.
 */
package app.mirroring.input;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import app.support.SubscriptionUtil;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.callback.ResultListener;

import app.connection.ContextUtils;
import app.connection.WifiStateCallback;


import java.util.List;
import java.util.Objects;

import zenrevo.screencast.screen.mirroring.tvscreencast.R;
import zenrevo.screencast.screen.mirroring.tvscreencast.helpers.RemoteConfigEngine;
import zenrevo.screencast.screen.mirroring.tvscreencast.lang.Language;
import zenrevo.screencast.screen.mirroring.tvscreencast.ui.activities.MainActivity;
import zenrevo.screencast.screen.mirroring.tvscreencast.ui.activities.MirroringAct;

import kotlin.jvm.internal.Intrinsics;

import app.language.ui.LanguageDialogFragment;
import app.language.ui.SplashLanguageDialogFragment;
import app.language.ui.LocaleHelper;
import app.language.ui.LanguageSelectionListener;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;


import app.subscription.BillingClientWrapper;

public final class TaskDispatcher implements OnCompleteListener, LanguageSelectionListener, PurchasesResponseListener, WifiStateCallback, NativeAd.OnNativeAdLoadedListener {
    // Selects which captured callback body runs
    public final int kind;
    // Object captured by that callback
    public final Object target;

    /**
     * Switches the mirroring screen between its connected and disconnected views. The first
     * argument is a Boolean connected flag and the second is the network name.
     */
    @Override
    public void onResult(Object first, Object second) {
        MirroringAct activity = (MirroringAct) this.target;
        boolean connected = (Boolean) first;
        String networkName = (String) second;
        Objects.requireNonNull(activity);
        // The callback's flag and a fresh Wi-Fi check must both be true. For example, first=true
        // while ContextUtils reports no Wi-Fi still takes the disconnected branch.
        if (connected && ContextUtils.isWifiConnected(activity)) {
            activity.binding.ivDisconnect.setVisibility(View.GONE);
            activity.binding.tvDisconnected1.setVisibility(View.GONE);
            activity.binding.tvDisconnected2.setVisibility(View.GONE);
            activity.binding.tvOpenWifi.setVisibility(View.GONE);
            ContextUtils.show(activity.binding.tvConnected);
            ContextUtils.show(activity.binding.ivConnected);
            ContextUtils.show(activity.binding.ivConnected2);
        } else {
            ContextUtils.show(activity.binding.ivDisconnect);
            ContextUtils.show(activity.binding.tvDisconnected1);
            ContextUtils.show(activity.binding.tvDisconnected2);
            ContextUtils.show(activity.binding.tvOpenWifi);
            activity.binding.tvConnected.setVisibility(View.GONE);
            activity.binding.ivConnected.setVisibility(View.GONE);
            activity.binding.ivConnected2.setVisibility(View.GONE);
            activity.binding.tvDisconnected1.setText(activity.getString(R.string.wifi_not_connected));
        }
        // Runs in both branches, so tvConnected holds the name even while it is hidden.
        activity.binding.tvConnected.setText(networkName);
    }

    @Override
    public void onNativeAdLoaded(NativeAd ad) {
        ResultListener onAdLoaded = (ResultListener) this.target;
        // Throws if the instance was built with a null listener.
        Intrinsics.checkNotNullParameter(onAdLoaded, "$onAdLoaded");
        onAdLoaded.onResult(ad);
    }

    /**
     * Keeps the subscribed flag and purchasesFlow in step with the purchases that Play Billing
     * returns.
     */
    @Override
    public void onQueryPurchasesResponse(BillingResult billingResult, List list) {
        BillingClientWrapper wrapper = (BillingClientWrapper) this.target;
        Intrinsics.checkNotNullParameter(wrapper, "this$0");
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        Intrinsics.checkNotNullParameter(list, "purchaseList");
        // Code 0 is the Play Billing OK response. Any other code takes the failure path below.
        if (billingResult.getResponseCode() == 0) {
            Intrinsics.checkNotNullParameter("queryPurchases ok result " + list.size(), "msg");
            // Any purchase at all counts as subscribed. For example, a list of one purchase sets
            // the flag to true and publishes that one-element list, whatever its purchase state.
            if (!list.isEmpty()) {
                Context context = wrapper.context;
                // Without a context the stored flag is left alone, but the flow is still updated.
                if (context != null) {
                    SubscriptionUtil.setSubscribed(context, true);
                }
                wrapper.purchasesFlow.setValue(list);
                Intrinsics.checkNotNullParameter("Going to Update subscription " + ((Purchase) list.get(0)).getPurchaseState(), "msg");
                return;
            }
            Context context2 = wrapper.context;
            if (context2 != null) {
                SubscriptionUtil.setSubscribed(context2, false);
            }
            // An empty result clears the flag and publishes an empty list, so observers see that
            // nothing is owned.
            wrapper.purchasesFlow.setValue(CollectionsKt.emptyList());
            return;
        }
        // On failure neither the flag nor the flow changes; only a debug log line is written.
        Intrinsics.checkNotNullParameter("queryPurchases fail result", "msg");
        Log.d("Billing", "onProductDetailsResponse: no products " + billingResult.getDebugMessage());
    }

    /**
     * Completion listener of kind 19: passes the finished task to RemoteConfigEngine.bind.
     */
    @Override
    public void onComplete(Task task) {
        // The switch has only a default branch, so every kind reaches bind, and the target must be
        // a Function1.
        switch (this.kind) {
            default:
                RemoteConfigEngine.bind((Function1) this.target, task);
                return;
        }
    }

    public void onLanguageSelected(Language language) {
        switch (this.kind) {
            // Stores the chosen code, closes the dialog, applies the locale, then restarts
            // MainActivity. finishAffinity clears the old activities so the new locale takes
            // effect from a fresh stack.
            case 20:
                LanguageDialogFragment dialog = (LanguageDialogFragment) this.target;
                dialog.languageCode = language.getCode();
                dialog.dismiss();
                LocaleHelper.setLocale(dialog.requireContext(), dialog.languageCode);
                // Skips the restart when the host activity is already finishing.
                if (!dialog.requireActivity().isFinishing()) {
                    Activity activity = dialog.requireActivity();
                    activity.startActivity(new Intent(activity, MainActivity.class));
                    dialog.requireActivity().finishAffinity();
                }
                return;
            // Handles kind 21 and any other kind, so it only works when the target is a
            // SplashLanguageDialogFragment.
            default:
                SplashLanguageDialogFragment languageDialog = (SplashLanguageDialogFragment) this.target;
                languageDialog.setSelectedLanguage(language.getCode());
                return;
        }
    }

    /**
     * Each constructor fixes a kind from 19 to 24. Only 20 is compared in a switch; the rest reach
     * default branches or callbacks that never read kind.
     */
    public TaskDispatcher(Function1 callback) {
        this.kind = 19;
        this.target = callback;
    }

    public TaskDispatcher(ResultListener onAdLoaded) {
        this.kind = 24;
        this.target = onAdLoaded;
    }

    public TaskDispatcher(MirroringAct activity) {
        this.kind = 23;
        this.target = activity;
    }

    public TaskDispatcher(LanguageDialogFragment dialog) {
        this.kind = 20;
        this.target = dialog;
    }

    public TaskDispatcher(SplashLanguageDialogFragment dialog) {
        this.kind = 21;
        this.target = dialog;
    }

    public TaskDispatcher(BillingClientWrapper wrapper) {
        this.kind = 22;
        this.target = wrapper;
    }
}
