/*
 * Routes clicks on SettingsActivity list items by comparing each item's title with localized
 * string resources. Language opens a language dialog fragment, payment and subscription opens the
 * store's subscription page with SubscriptionActivity as fallback, and restore purchases connects
 * billing when online. Privacy policy and more apps open a browser, while feedback and share call
 * AppUtils helpers. A title matching none of these does nothing, and every path returns Unit.
 */
package app.cast.callbacks;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.Objects;

import app.connection.AppUtils;
import app.connection.ContextUtils;
import app.language.ui.LanguageDialogFragment;
import app.media.SettingsItem;
import app.subscription.BillingViewModel;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import zenrevo.screencast.screen.mirroring.tvscreencast.R;
import zenrevo.screencast.screen.mirroring.tvscreencast.subscription.SubscriptionActivity;
import zenrevo.screencast.screen.mirroring.tvscreencast.ui.activities.SettingsActivity;

public final class SettingsItemClickHandler
        extends Lambda<Unit>
        implements Function2<SettingsItem, Integer, Unit> {

    public final SettingsActivity activity;

    public SettingsItemClickHandler(SettingsActivity activity) {
        super(2);
        this.activity = activity;
    }

    /**
     * Matching uses the displayed title text, so titles must equal the current-locale strings
     * exactly; checks run in the order language, payment, restore, privacy, feedback, share, more
     * apps, and the first match wins.
     */
    @Override
    public Unit invoke(SettingsItem item, Integer position) {
        SettingsItem item2 = item;
        position.intValue();
        // A null item throws here, before any title is compared.
        Intrinsics.checkNotNullParameter(item2, "item");

        if (!Intrinsics.areEqual(item2.title, this.activity.getString(R.string.language))) {
            if (!Intrinsics.areEqual(item2.title, this.activity.getString(R.string.payment_and_subscription))) {
                if (Intrinsics.areEqual(item2.title, this.activity.getString(R.string.restore_purchases))) {
                    SettingsActivity settingsActivity = this.activity;
                    SettingsActivity context = this.activity;
                    Objects.requireNonNull(settingsActivity);
                    // Billing is contacted only when online; offline the user gets an
                    // internet-not-connected toast instead.
                    if (ContextUtils.isOnline(context)) {
                        Object value = settingsActivity.viewModel.getValue();
                        BillingViewModel viewModel = (BillingViewModel) value;
                        // PermissionStateCallback receives the restore outcome for this activity.
                        viewModel.connectBilling(new PermissionStateCallback(settingsActivity));
                    } else {
                        String string = settingsActivity.getString(R.string.internet_not_connected);
                        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.internet_not_connected)");
                        ContextUtils.showToast(settingsActivity, string);
                    }
                } else {
                    if (Intrinsics.areEqual(item2.title, this.activity.getString(R.string.privacy_policy_setting))) {
                        Activity context2 = this.activity;
                        Objects.requireNonNull(context2);

                        try {
                            // Opens the privacy policy through a VIEW intent with the BROWSABLE
                            // category; if no activity can handle it, a no-browser toast appears
                            // unless the activity is finishing.
                            Intent browseIntent = new Intent("android.intent.action.VIEW");
                            Intent intent = browseIntent;
                            intent.addCategory("android.intent.category.BROWSABLE");
                            intent.setData(Uri.parse("https://app-policy.example/PrivacyPolicy.html"));
                            context2.startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();

                            if (!context2.isFinishing()) {
                                Toast.makeText(context2, context2.getString(R.string.error_no_browser), Toast.LENGTH_LONG).show();
                            }
                        }
                    } else {
                        if (!Intrinsics.areEqual(item2.title, this.activity.getString(R.string.feedback))) {
                            if (!Intrinsics.areEqual(item2.title, this.activity.getString(R.string.share))) {
                                if (Intrinsics.areEqual(item2.title, this.activity.getString(R.string.more_app))) {
                                    Activity context3 = this.activity;
                                    Objects.requireNonNull(context3);

                                    try {
                                        // Same browser pattern as the privacy policy, with the
                                        // address taken from the app_more_app_url string resource.
                                        Intent moreAppsIntent = new Intent("android.intent.action.VIEW");
                                        Intent intent = moreAppsIntent;
                                        intent.addCategory("android.intent.category.BROWSABLE");
                                        intent.setData(Uri.parse(context3.getString(R.string.app_more_app_url)));
                                        context3.startActivity(intent);
                                    } catch (ActivityNotFoundException e) {
                                        e.printStackTrace();

                                        if (!context3.isFinishing()) {
                                            Toast.makeText(context3, context3.getString(R.string.error_no_browser), Toast.LENGTH_LONG).show();
                                        }
                                    }
                                }

                                // An unmatched title also reaches this return after the more-apps
                                // check, and nothing happens for it.
                                return Unit.INSTANCE;
                            }

                            // Share title: the app is shared through AppUtils and the handler
                            // returns at once.
                            AppUtils.shareApp(this.activity);
                            return Unit.INSTANCE;
                        }

                        // Feedback title: the feedback helper runs, then control falls through to
                        // the final return.
                        AppUtils.sendFeedback(this.activity);
                    }

                }

            } else {
                try {
                    // Opens the store's subscription management page; if starting it throws any
                    // exception, the in-app SubscriptionActivity is opened instead.
                    Intent purchaseIntent = new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/account/subscriptions"));
                    this.activity.startActivity(purchaseIntent);
                } catch (Exception e) {
                    Intent subscriptionActivity = new Intent(this.activity, SubscriptionActivity.class);
                    this.activity.startActivity(subscriptionActivity);
                }

            }
        } else {
            SettingsActivity activity = this.activity;

            // Shows the language dialog, removing one that is already shown
            try {
                // The dialog is shown only while the application context is alive, and nothing
                // happens otherwise.
                if (AppUtils.isContextAlive(activity.getApplicationContext())) {
                    FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                    Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
                    FragmentTransaction fragment = supportFragmentManager.beginTransaction();
                    // Any language dialog already shown is removed in the same transaction that
                    // adds the new dialog.
                    Fragment languageDialog = supportFragmentManager.findFragmentByTag(activity.getString(R.string.language_selection));
                    if (languageDialog != null) {
                        fragment.remove(languageDialog);
                    }
                    // Added to the back stack, so Back reverses this transaction and dismisses the
                    // dialog.
                    fragment.addToBackStack(null);
                    Bundle bundle = new Bundle();
                    LanguageDialogFragment languageDialogFragment = new LanguageDialogFragment();
                    languageDialogFragment.setArguments(bundle);
                    String string2 = activity.getString(R.string.language_selection);
                    // The dialog is added under the localized language_selection text as its tag, the
                    // tag that the lookup above removes.
                    languageDialogFragment.show(fragment, string2);
                }
            } catch (Throwable e) {
                // Any Throwable from the fragment work is caught here, so the click still returns
                // normally.
                ResultKt.createFailure(e);
            }

        }
        return Unit.INSTANCE;
    }
}
