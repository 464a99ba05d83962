// Stand-in for UMP's UserMessagingPlatform (no consent service here): one consent state per process. Consent is not
// required unless a test calls setConsentRequired(true); then the update reports REQUIRED and showing a form gives
// consent (OBTAINED). Callbacks are posted on the main looper.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * One static State acts as both the consent information and the only form, so consent given
 * persists across calls. loadConsentForm always succeeds here, unlike UMP's, which can fail.
 * Showing the form grants consent at once with nothing drawn, and setConsentRequired exists only
 * in this stub.
 */
public final class UserMessagingPlatform {
    private static final State STATE = new State();

    private UserMessagingPlatform() {
    }

    /** For tests: whether this user needs to give consent; also forgets any consent given. */
    public static void setConsentRequired(boolean required) {
        STATE.required = required;
        STATE.status = ConsentInformation.ConsentStatus.UNKNOWN;
    }

    public static ConsentInformation getConsentInformation(Context context) {
        return STATE;
    }

    public static void loadConsentForm(Context context, OnConsentFormLoadSuccessListener onSuccess,
            OnConsentFormLoadFailureListener onFailure) {
        post(() -> onSuccess.onConsentFormLoadSuccess(STATE));
    }

    public static void showPrivacyOptionsForm(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        if (STATE.getPrivacyOptionsRequirementStatus() == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED) {
            STATE.show(activity, listener);
        } else {
            post(() -> listener.onConsentFormDismissed(new FormError(3, "Privacy options form is not required")));
        }
    }

    private static void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }

    public interface OnConsentFormLoadSuccessListener {
        void onConsentFormLoadSuccess(ConsentForm consentForm);
    }

    public interface OnConsentFormLoadFailureListener {
        void onConsentFormLoadFailure(FormError formError);
    }

    private static final class State implements ConsentInformation, ConsentForm {
        boolean required;
        int status = ConsentStatus.UNKNOWN;

        @Override
        public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure) {
            if (!required) {
                status = ConsentStatus.NOT_REQUIRED;
            } else if (status != ConsentStatus.OBTAINED) {
                status = ConsentStatus.REQUIRED;
            }
            post(onSuccess::onConsentInfoUpdateSuccess);
        }

        @Override
        public int getConsentStatus() {
            return status;
        }

        @Override
        public boolean canRequestAds() {
            return status == ConsentStatus.NOT_REQUIRED || status == ConsentStatus.OBTAINED;
        }

        @Override
        public PrivacyOptionsRequirementStatus getPrivacyOptionsRequirementStatus() {
            if (status == ConsentStatus.UNKNOWN) {
                return PrivacyOptionsRequirementStatus.UNKNOWN;
            }
            return required ? PrivacyOptionsRequirementStatus.REQUIRED : PrivacyOptionsRequirementStatus.NOT_REQUIRED;
        }

        /** The user closes the form having given consent. */
        @Override
        public void show(Activity activity, OnConsentFormDismissedListener listener) {
            if (status == ConsentStatus.REQUIRED) {
                status = ConsentStatus.OBTAINED;
            }
            post(() -> listener.onConsentFormDismissed(null));
        }
    }
}
