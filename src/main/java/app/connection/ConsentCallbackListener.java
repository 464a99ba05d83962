/*
 * Handles the consent form being dismissed. It logs the form error and whether ads may be
 * requested, saves a true consent flag in AppPreferences when they may, and passes the answer to
 * the callback. The consent information is read from a shared holder at dismissal time, so it sees
 * whatever was placed there after the listener was built.
 */
package app.connection;

import android.app.Activity;
import android.util.Log;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class ConsentCallbackListener implements ConsentForm.OnConsentFormDismissedListener {
    public final String tag;
    public final Ref.ObjectRef consentInformation;
    public final Activity activity;
    public final Function1<Boolean, Unit> callback;

    @Override
    public final void onConsentFormDismissed(FormError formError)  {
        String tag = this.tag;
        Ref.ObjectRef consentInformation = this.consentInformation;
        Activity activity = this.activity;
        Function1 callback = this.callback;
        Intrinsics.checkNotNullParameter(tag, "$TAG");
        Intrinsics.checkNotNullParameter(consentInformation, "$consentInformation");
        Intrinsics.checkNotNullParameter(activity, "$this_showuserAdConsent");
        Intrinsics.checkNotNullParameter(callback, "$consentCallback");
        ConsentInformation info = (ConsentInformation) consentInformation.element;
        Log.d(tag, "consentInformation: " + (formError != null ? formError.getMessage() : null) + " canRequestAd " + (info != null ? Boolean.valueOf(info.canRequestAds()) : null));
        ConsentInformation info2 = (ConsentInformation) consentInformation.element;
        Boolean canRequestAds = info2 != null ? Boolean.valueOf(info2.canRequestAds()) : null;
        // If the holder is still empty, canRequestAds is null and this throws
        // NullPointerException, so neither the preference nor the callback is reached.
        Intrinsics.checkNotNull(canRequestAds);
        // Only true is saved; false leaves any earlier stored value unchanged.
        if (canRequestAds) {
            AppPreferences instance = AppPreferences.getInstance(activity);
            instance.saveBoolean("userAdConsent", true);
        }
        callback.invoke(canRequestAds);
    }

    public ConsentCallbackListener(String tag, Ref.ObjectRef consentInformation, Activity activity, Function1 callback) {
        super();
        this.tag = tag;
        this.consentInformation = consentInformation;
        this.activity = activity;
        this.callback = callback;
    }
}
