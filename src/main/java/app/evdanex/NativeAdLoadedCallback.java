/*
 * A ResultListener for ExitBottomSheet's ad load: a non-null result is stored as the sheet's
 * nativeAd and the callback gets true. A null result is ignored, so callback is not invoked for
 * it.
 */
package app.evdanex;

import android.util.Log;

import app.callback.ResultListener;

import com.google.android.gms.ads.nativead.NativeAd;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class NativeAdLoadedCallback implements ResultListener {

    public final ExitBottomSheet bottomSheet;

    public final Function1 callback;

    public NativeAdLoadedCallback(ExitBottomSheet bottomSheet, Function1 callback) {
        this.bottomSheet = bottomSheet;
        this.callback = callback;
    }

    @Override
    public final void onResult(Object result) {
        ExitBottomSheet sheet = this.bottomSheet;
        Function1 callbackFn = this.callback;
        Intrinsics.checkNotNullParameter(sheet, "this$0");
        Intrinsics.checkNotNullParameter(callbackFn, "$callback");
        if (result != null) {
            Log.d(sheet.logTag, "newNativeAd not null ");
            System.out.println("BottomSheet: ad Loaded success");
            // Stored before the callback runs, so a showNativeAd call triggered by it finds the
            // ad; a result that is not a NativeAd throws ClassCastException here.
            sheet.nativeAd = (NativeAd) result;
            Boolean loaded = true;
            callbackFn.invoke(loaded);
        }
    }
}
