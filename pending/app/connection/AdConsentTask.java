/*
 * Runs on the main thread to choose how to show or skip a consent form for an activity, and
 * reports the outcome through a ConsentCallbackListener built from the task's fields. It reads the
 * consent state and form manager that ConsentComponents gives for the activity, then takes one of
 * four paths: no state, no held form while consent is still needed, consent not required, or a
 * held form ready to show. Three of these paths post a CallbackDispatch with its own code to
 * MainThread.handler, so the listener runs after run() returns. Only the show path hands the
 * listener to the form instead.
 */
package app.connection;

import android.app.Activity;
import android.os.Looper;
import android.util.Log;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import consent.ConsentForm;
import consent.ConsentInfo;
import consentcore.CallbackDispatch;
import consentcore.ConsentComponents;
import consentcore.ConsentState;
import consentcore.FormManager;
import consentcore.MainThread;
import failures.RetryFailureListener;
import kotlin.jvm.functions.Function1;
import retry.RetrySuccessListener;
import tasks.DeferredRunnable;

public final class AdConsentTask implements Runnable {
    public final Activity activity;
    public final String tag;
    public final ValueHolder consentInformation;
    public final Activity adActivity;
    public final Function1 consentCallback;

    @Override
    public final void run() {
        Activity activity = this.activity;
        String tag = this.tag;
        ValueHolder consentInformation = this.consentInformation;
        Activity adActivity = this.adActivity;
        Function1 consentCallback = this.consentCallback;
        Intrinsics.checkNotNullParameter(activity, "$act");
        Intrinsics.checkNotNullParameter(tag, "$TAG");
        Intrinsics.checkNotNullParameter(consentInformation, "$consentInformation");
        Intrinsics.checkNotNullParameter(adActivity, "$this_showuserAdConsent");
        Intrinsics.checkNotNullParameter(consentCallback, "$consentCallback");
        ConsentCallbackListener consentListener = new ConsentCallbackListener(tag, consentInformation, adActivity, consentCallback);
        final FormManager consentManager = ConsentComponents.from(activity).formManager();
        Objects.requireNonNull(consentManager);
        final ConsentInfo.RequirementStatus consentRequestParameters = ConsentInfo.RequirementStatus.NOT_REQUIRED;
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Method must be call on main thread.");
        }
        ConsentState consentState = ConsentComponents.from(activity).consentState();
        if (consentState == null) {
            MainThread.handler.post(new CallbackDispatch(consentListener, 0));
        } else {

            // This branch is taken when consentState holds no form and the status is anything but
            // NOT_REQUIRED. The listener gets code 1 first. A retry request starts only if
            // consentInfoUpdateHasBeenCalled is true and no retry is already running; in every
            // other case the branch logs both flags and returns.
            if (!(consentState.formHolder.reference.get() != null) && consentState.status() != consentRequestParameters) {
                MainThread.handler.post(new CallbackDispatch(consentListener, 1));
                if (consentState.consentInfoUpdateHasBeenCalled()) {
                    boolean retryInProgress;
                    // The flag is read under consentState.lock, the same lock used when it is read
                    // again for the log line.
                    synchronized (consentState.lock) {
                        retryInProgress = consentState.retryRequestIsInProgress;
                    }
                    if (!retryInProgress) {
                        // While this flag stays true, later runs that reach this branch take the
                        // log path instead of sending another request. The request gets success
                        // and failure listeners bound to the same consentState.
                        consentState.setRetryRequestInProgress(true);
                        consentState.requester.request(activity, consentState.requestParameters, new RetrySuccessListener(consentState), new RetryFailureListener(consentState));
                        return;
                    }
                }
                boolean updateCalled = consentState.consentInfoUpdateHasBeenCalled();
                boolean retryRunning;
                synchronized (consentState.lock) {
                    retryRunning = consentState.retryRequestIsInProgress;
                }
                Log.w("UserMessagingPlatform", "Retry request is not executed. consentInfoUpdateHasBeenCalled=" + updateCalled + ", retryRequestIsInProgress=" + retryRunning);
                return;
            } else if (consentState.status() == consentRequestParameters) {
                MainThread.handler.post(new CallbackDispatch(consentListener, 2));
            } else {
                // This reads the form manager's own formReference, which is separate from
                // consentState.formHolder checked above, so it is checked for null again and may
                // still fall through to code 3.
                ConsentForm consentForm = (ConsentForm) consentManager.formReference.get();
                if (consentForm != null) {
                    consentForm.show(activity, consentListener);
                    // After the form is shown, a DeferredRunnable for the manager is queued on the
                    // manager's executor. The method then returns without posting any dispatch, so
                    // the listener goes only to the form.
                    consentManager.executor.execute(new DeferredRunnable(consentManager));
                    return;
                }
                MainThread.handler.post(new CallbackDispatch(consentListener, 3));
            }
        }
    }

    public AdConsentTask(Activity activity, String str, ValueHolder consentInformation, Activity adActivity, Function1 function1) {
        super();
        this.activity = activity;
        this.tag = str;
        this.consentInformation = consentInformation;
        this.adActivity = adActivity;
        this.consentCallback = function1;
    }
}
