package app.connection;

import android.app.Activity;
import android.util.Log;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import consent.ConsentError;
import consent.ConsentForm;
import consent.ConsentInfo;
import kotlin.jvm.functions.Function1;
import storage.AppPreferences;
import kotlin.Unit;

/**
 * Receives the consent outcome and reports whether ads may be requested. A granted consent is also
 * stored.
 */
public final class ConsentCallbackListener implements ConsentForm.ConsentFormListener {
    public final String tag;
    public final ValueHolder consentInformation;
    public final Activity activity;
    public final Function1<Boolean, Unit> callback;

    @Override
    public final void onConsentInfoUpdated(ConsentError formError)  {
        String str = this.tag;
        ValueHolder consentInformation = this.consentInformation;
        Activity activity = this.activity;
        Function1 function1 = this.callback;
        Intrinsics.checkNotNullParameter(str, "$TAG");
        Intrinsics.checkNotNullParameter(consentInformation, "$consentInformation");
        Intrinsics.checkNotNullParameter(activity, "$this_showuserAdConsent");
        Intrinsics.checkNotNullParameter(function1, "$consentCallback");
        // Reads the shared holder when the callback fires, so it sees consent info set after this
        // listener was created.
        ConsentInfo info = (ConsentInfo) consentInformation.value;
        Log.d(str, "consentInformation: " + (formError != null ? formError.message : null) + " canRequestAd " + (info != null ? Boolean.valueOf(info.canRequestAds()) : null));
        ConsentInfo info2 = (ConsentInfo) consentInformation.value;
        Boolean canRequestAds = info2 != null ? Boolean.valueOf(info2.canRequestAds()) : null;
        // Throws if the holder is still empty, so the callback never receives null.
        Intrinsics.checkNotNull(canRequestAds);
        // Only true is written. A false result never clears a previously stored true.
        if (canRequestAds) {
            AppPreferences instance = AppPreferences.get(activity);
            instance.putBoolean("userAdConsent", true);
        }
        Boolean valueOf = Boolean.valueOf(canRequestAds);
        function1.invoke(valueOf);
    }

    public ConsentCallbackListener(String str, ValueHolder consentInformation, Activity activity, Function1 function1) {
        super();
        this.tag = str;
        this.consentInformation = consentInformation;
        this.activity = activity;
        this.callback = function1;
    }
}
