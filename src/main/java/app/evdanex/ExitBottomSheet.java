/*
 * A bottom-sheet dialog with an optional native ad above an exit button. loadNativeAd is called
 * with a callback: when the stored ad-consent flag is true it starts an AdLoader whose
 * NativeAdListener is given a TaskDispatcher wrapping NativeAdLoadedCallback, which stores
 * nativeAd and reports true, and whose NativeAdFailedListener sets adFailed and reports false.
 * onCreateView builds the binding. onViewCreated then hides the ad area if adFailed is set, wires
 * the exit button and calls showNativeAd, which fills an ad view through populateNativeAdView. The
 * Back key dismisses the sheet and finishes the Activity held in context.
 */
package app.evdanex;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.ads.NativeAdListener;

import app.connection.AppPreferences;
import app.connection.ContextUtils;

import app.mirroring.input.TaskDispatcher;

import app.subscription.VariantHolder;

import androidx.viewbinding.ViewBindings;

import kotlin.jvm.functions.Function1;

import app.listeners.ClickListenerAction;

import zenrevo.screencast.screen.mirroring.tvscreencast.R;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;


import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

public final class ExitBottomSheet extends BottomSheetDialogFragment {

    /**
     * Tag for every Log.d call in this class; it is set only by the constructor.
     */
    public final String logTag;
    /**
     * Written by NativeAdFailedListener; onViewCreated reads it so a failure that arrives before
     * the view exists still hides the ad area.
     */
    public boolean adFailed;

    /**
     * Assigned only when consent allows a load; NativeAdFailedListener throws
     * UninitializedPropertyAccessException if it is still null.
     */
    public Function1<? super Boolean, Unit> callback;
    public Map<Integer, View> viewCache = new LinkedHashMap();
    /**
     * Set by the constructor and replaced in onAttach; loadNativeAd uses it for preferences and
     * for the AdLoader, and the Back handler casts it to Activity.
     */
    public Context context;
    /**
     * Set by NativeAdLoadedCallback; showNativeAd returns without changes while it is null.
     */
    public NativeAd nativeAd;
    /**
     * Null until onCreateView succeeds; the casts below use primary as the root, secondary as the
     * ad container and tertiary as the exit button.
     */
    public VariantHolder binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(R.layout.layout_exit_btm_sheet, null, false);
        // i holds the id being looked up, so the exception names the first missing view: adsLayout
        // if it is absent, otherwise exitButton.
        int i = R.id.adsLayout;
        ConstraintLayout adsLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.adsLayout);
        if (adsLayout != null) {
            i = R.id.exitButton;
            Button exitButton = (Button) ViewBindings.findChildViewById(view, R.id.exitButton);
            if (exitButton != null) {
                // Both views were found: keep the binding for later methods and return its root as
                // the fragment's view.
                return (ConstraintLayout) (this.binding = new VariantHolder((ConstraintLayout) view, adsLayout, exitButton)).primary;
            }
        }
        // Reached only when a required child is missing; the message carries its resource name.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException(("Missing required view with ID: ".concat(resourceName)));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewCache.clear();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Any exception in this setup is swallowed, so a failure leaves the sheet showing without
        // the button listener or the ad instead of crashing.
        try {
            if (getActivity() != null && isAdded()) {
                // Covers a load failure that happened before the view was built, when the listener
                // had no binding to hide.
                if (adFailed) {
                    VariantHolder bin = this.binding;
                    if (bin != null) {
                        ConstraintLayout adsLayout = (ConstraintLayout) bin.secondary;
                        if (adsLayout != null) {
                            ContextUtils.hide(adsLayout);
                        }
                    }
                }
                VariantHolder bin = this.binding;
                if (bin != null) {
                    ((Button) bin.tertiary).setOnClickListener(new ClickListenerAction(this));
                }
                // Shows the ad only if it has already loaded; otherwise showNativeAd returns
                // early.
                showNativeAd();
            }
        } catch (Exception e) {
        }
        // A separate try so the Back handler is still installed when the ad setup above threw; a
        // null dialog makes checkNotNull throw into the empty catch.
        try {
            Dialog dialog = getDialog();
            Intrinsics.checkNotNull(dialog);
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
                    boolean buttonPressed = false;

                    // Back closes the sheet and finishes the host activity
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        try {
                            // dismiss() runs before finish(); a context that is not an Activity makes
                            // the cast throw, and that is swallowed.
                            ExitBottomSheet.this.dismiss();
                            Context context = ExitBottomSheet.this.context;
                            if (context != null) {
                                ((Activity) context).finish();
                            }
                        } catch (Exception e) {
                        }
                        // Back is consumed even if dismiss or finish threw; any other key returns
                        // false and keeps the dialog's default handling.
                        buttonPressed = true;
                    }
                    return buttonPressed;
                }
            });
        } catch (Exception e) {
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        // requireContext throws if the fragment is not attached; the sheet uses the fragment's own
        // theme.
        return new BottomSheetDialog(requireContext(), getTheme());
    }

    /**
     * Does nothing, and never calls callback, unless the userAdConsent preference is true; with
     * consent, callback later gets true from NativeAdLoadedCallback or false from
     * NativeAdFailedListener.
     */
    public final void loadNativeAd(Function1<? super Boolean, Unit> callback) {
        Context activity;
        Log.d(logTag, "loadNativeAd: " + (getActivity() != null));
        AppPreferences pref = AppPreferences.getInstance(context);

        if (pref.prefs.getBoolean("userAdConsent", false)) {
            // Stored before the load starts so NativeAdFailedListener finds it when a failure is
            // reported.
            this.callback = callback;
            Log.d(logTag, "loadNativeAd: ");
            activity = context;
            NativeAdLoadedCallback loadedCallback = new NativeAdLoadedCallback(this, callback);
            Log.d(logTag, "newNativeAd step1  ");
            TaskDispatcher resultCallback = new TaskDispatcher(loadedCallback);
            try {
                System.out.println("AdsManager3: native_ad : loading");
                if (activity != null) {
                    String adUnitId = "ca-app-pub-0000000000000000/0000000000";
                    // Video ads in the native unit start muted.
                    VideoOptions adOption = new VideoOptions.Builder().setStartMuted(true).build();
                    NativeAdListener nativeAdListener = new NativeAdListener(this, resultCallback);
                    NativeAdFailedListener nativeAdFailedListener = new NativeAdFailedListener(this);
                    AdLoader adLoader = new AdLoader.Builder(activity, adUnitId).forNativeAd(nativeAdListener)
                            .withAdListener(nativeAdFailedListener)
                            .withNativeAdOptions(new NativeAdOptions.Builder().setVideoOptions(adOption).build()).build();
                    // loadAd returns at once; the listeners fire later, before or after the
                    // sheet's view exists.
                    adLoader.loadAd(new AdRequest.Builder().build());
                } else {
                    // Without a context no load starts and callback is never invoked.
                    String msg = "newNativeAd activity is null   ";
                    Log.d(logTag, msg);
                }
            } catch (Exception ex) {
                // Errors while building the loader are only logged; callback is not invoked on
                // this path.
                StringBuilder message = new StringBuilder();
                Log.d(logTag, message.append("newNativeAd fail ex ").append(ex).append(" ").toString());
                ex.printStackTrace();
            }
        }
    }

    /**
     * Needs both the binding and a loaded ad; without either it leaves the view unchanged.
     */
    public final void showNativeAd() {
        VariantHolder bin = this.binding;
        NativeAd loadedAd = this.nativeAd;
        if (bin == null || loadedAd == null) {
            return;
        }
        try {
            Log.d(logTag, "showNativeAd ");
            // Reuses the container's first child, detached so it can be added back at the end, or
            // inflates native_exit without attaching it.
            View view = ((ConstraintLayout) bin.secondary).getChildAt(0);

            if (view == null) {
                view = LayoutInflater.from(((ConstraintLayout) bin.primary).getContext())
                        .inflate(R.layout.native_exit, (ConstraintLayout) bin.secondary, false);
            } else {
                ((ConstraintLayout) bin.secondary).removeView(view);
            }
            StringBuilder text = new StringBuilder();
            String label = "BottomSheet: view isNull: ";
            String message = text.append(label).append(view == null).toString();
            System.out.println(message);
            if (view != null) {
                View unifiedNativeAdView = view.findViewById(R.id.unifiedNativeAdView);
                View icon = view.findViewById(R.id.adIcon);
                View headline = view.findViewById(R.id.adHeaderTextView);
                View body = view.findViewById(R.id.adBodyTextView);
                View actionButton = (Button) view.findViewById(R.id.adActionButton);

                // The media view argument is null; populateNativeAdView fills only the icon,
                // headline, body and button.
                populateNativeAdView(loadedAd, (NativeAdView) unifiedNativeAdView, (ImageView) icon, (TextView) headline, (TextView) body, null, (Button) actionButton);
                System.out.println("BottomSheet: show Native ad");
            }

            // The container and ad view are made visible before the view is re-added, so a
            // container hidden after an earlier failure shows again.
            ConstraintLayout adsLayout = (ConstraintLayout) bin.secondary;
            Intrinsics.checkNotNullExpressionValue(adsLayout, "adsLayout");
            ContextUtils.show(adsLayout);
            ContextUtils.show(view);

            ((ConstraintLayout) bin.secondary).addView(view);
        } catch (Exception e) {
            // Any failure here is only printed; the sheet stays open with whatever ad area it had.
            e.printStackTrace();
        }
    }

    /**
     * Fills each optional asset view from the ad and registers it on adView, then binds the ad
     * with setNativeAd last, after every asset view has been registered.
     */
    public final void populateNativeAdView(NativeAd ad, NativeAdView adView, ImageView adIcon, TextView adHeaderTextView, TextView adBodyTextView, MediaView adImageView, Button adActionButton) {
        try {
            Log.d(logTag, "showNativeAd0 ");
            String message = "eng: twu ...";
            System.out.println(message);
            int visibility = View.VISIBLE;
            // A null adView makes checkNotNull throw; the catch below then skips hiding, because
            // adView is null.
            Intrinsics.checkNotNull(adView);
            adView.setVisibility(visibility);
            System.out.println(message);
            // The icon is shown and registered only when both the view and the ad's icon exist;
            // otherwise the view is GONE and takes no space.
            if (adIcon != null && ad.getIcon() != null) {
                visibility = View.VISIBLE;
                adIcon.setVisibility(visibility);
                NativeAd.Image image = ad.getIcon();
                Intrinsics.checkNotNull(image);
                adIcon.setImageDrawable(image.getDrawable());
                adView.setIconView(adIcon);
                System.out.println("eng: non null & Image Set ...");
            } else {
                try {
                    System.out.println("eng: null & Image Set ...");
                    if (adIcon != null) {
                        visibility = View.GONE;
                        adIcon.setVisibility(visibility);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // A missing body or button is INVISIBLE, so it keeps its space in the layout.
            visibility = View.INVISIBLE;
            if (adBodyTextView != null && ad.getBody() != null) {
                message = "eng: body & Image Set ...";
                System.out.println(message);
                adBodyTextView.setVisibility(View.VISIBLE);
                String body = ad.getBody();
                adBodyTextView.setText(body);
                adView.setBodyView(adBodyTextView);
            } else if (adBodyTextView != null) {
                try {
                    adBodyTextView.setVisibility(visibility);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (adActionButton != null && ad.getCallToAction() != null) {
                message = "eng: actionButton & Image Set ...";
                System.out.println(message);
                if (adActionButton != null) {
                    adActionButton.setVisibility(View.VISIBLE);
                    String actionButton = ad.getCallToAction();
                    adActionButton.setText(actionButton);
                }
                adView.setCallToActionView(adActionButton);
            } else if (adActionButton != null) {
                try {
                    adActionButton.setVisibility(visibility);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // A missing headline is GONE and gives up its space, unlike the body and button above.
            visibility = View.GONE;

            if (adHeaderTextView != null && ad.getHeadline() != null) {
                message = "eng: headerView & Image Set ...";
                System.out.println(message);
                adHeaderTextView.setVisibility(View.VISIBLE);
                String headerView = ad.getHeadline();
                adHeaderTextView.setText(headerView);
                adView.setHeadlineView(adHeaderTextView);
            } else if (adHeaderTextView != null) {
                try {
                    adHeaderTextView.setVisibility(visibility);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Runs only if every step above succeeded, so the ad is bound with all available asset
            // views registered.
            adView.setNativeAd(ad);
        } catch (Exception e) {
            // Any failure hides the whole ad view rather than showing a half-filled ad.
            e.printStackTrace();
            String message = "BottomSheet: exception: " + e.getMessage();
            System.out.println(message);
            if (adView != null) {
                try {
                    int visibility = View.GONE;
                    adView.setVisibility(visibility);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    /**
     * context may be null here; onAttach overwrites it with the context the fragment attaches to.
     */
    public ExitBottomSheet(Context context) {
        this.context = context;
        this.logTag = "loadNativeBottom";
    }

    /**
     * The system recreates the sheet with this after a rotation or a process restore; the context
     * is then the activity it attaches to.
     */
    public ExitBottomSheet() {
        // Leaves context null until onAttach supplies one.
        this(null);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Replaces the constructor's context, so the Back handler and later loads use the attached
        // one.
        this.context = context;
    }
}
