/*
 * An AdListener for the exit sheet's AdLoader. It overrides only onAdFailedToLoad; every other ad
 * event keeps the base-class behaviour.
 */
package app.evdanex;

import android.util.Log;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.connection.ContextUtils;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import app.subscription.VariantHolder;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

/**
 * On load failure, reports false, sets adFailed so onViewCreated hides the ad area if the view is
 * built later, and hides it now if the binding exists.
 */
public final class NativeAdFailedListener extends AdListener {

    /**
     * The sheet whose callback, adFailed flag and binding this listener uses.
     */
    public final ExitBottomSheet bottomSheet;

    public NativeAdFailedListener(ExitBottomSheet bottomSheet) {
        this.bottomSheet = bottomSheet;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        Intrinsics.checkNotNullParameter(loadAdError, "loadAdError");
        Log.d(this.bottomSheet.logTag, "newNativeAd failed  ");
        String message = "AdsManager3: native_ad : onAdFailedToLoad " + loadAdError.getMessage();
        System.out.println(message);
        // loadNativeAd stores callback before starting the load; if it were still null, this
        // throws and both the flag and the hiding below are skipped.
        Function1 callbackFn = this.bottomSheet.callback;
        if (callbackFn == null) {
            Intrinsics.throwUninitializedPropertyAccessException("callback");
            throw null;
        }
        Boolean loaded = false;
        // false tells the caller that no ad is available.
        callbackFn.invoke(loaded);
        // Set after the callback returns, so code that callback runs still reads adFailed as
        // false.
        this.bottomSheet.adFailed = true;
        VariantHolder bin = this.bottomSheet.binding;
        if (bin != null) {
            ConstraintLayout adsLayout = (ConstraintLayout) bin.secondary;
            if (adsLayout != null) {
                ContextUtils.hide(adsLayout);
            }
        }
    }
}
