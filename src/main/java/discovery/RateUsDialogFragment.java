/*
 * A DialogFragment that inflates the layout_rateus2 layout in an untitled window with a
 * rounded-corner background and keeps its root in rateUsView. onViewCreated opens the "rate_us"
 * preferences, shows the cancel and exit labels, and wires them and the star rating view to their
 * handlers. Any failure there is printed and closes the dialog. onResume sets the window to a
 * fixed width with wrap-content height. getCachedView stores found views in viewCache, which is
 * cleared whenever the view is destroyed.
 */
package discovery;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import app.tasks.TaskCallback;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.core.context.GlobalContext;

import app.listeners.ClickListenerAction;

import java.util.LinkedHashMap;
import java.util.Map;

import zenrevo.screencast.screen.mirroring.tvscreencast.utils.CustomRatingView;

import kotlin.jvm.internal.Intrinsics;

/**
 * Rating dialog that is also a KoinComponent. Its Koin comes from the global container and fails
 * fast if that was never started.
 */
public final class RateUsDialogFragment extends DialogFragment implements KoinComponent {
    /**
     * Set in onCreateView. It must be set before onViewCreated, which throws if it is still null.
     */
    public View rateUsView;

    /**
     * Private preferences file named "rate_us", opened in onViewCreated. It stays null if that
     * step fails.
     */
    public SharedPreferences preferences;




    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {


        Intrinsics.checkNotNullParameter(view, "view");


            setCancelable(true);

            try {
                View rateUs = this.rateUsView;
                // The exception names the property viewRateUsDialog, not this field.
                if (rateUs == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewRateUsDialog");
                    throw null;
                }
                FragmentActivity activity = requireActivity();
                // The cancel label's click handler gets this fragment, the exit label's gets the
                // activity, and the star listener gets both. Each label is found through
                // getCachedView.
                this.preferences = activity.getSharedPreferences("rate_us", Context.MODE_PRIVATE);
                ((TextView) this.getCachedView(zenrevo.screencast.screen.mirroring.tvscreencast.R.id.cancelagain)).setVisibility(View.VISIBLE);

                ((TextView) this.getCachedView(zenrevo.screencast.screen.mirroring.tvscreencast.R.id.exitagain)).setVisibility(View.VISIBLE);

                ((TextView) this.getCachedView(zenrevo.screencast.screen.mirroring.tvscreencast.R.id.cancelagain))
                        .setOnClickListener(new ClickListenerAction(this));

                ((TextView) this.getCachedView(zenrevo.screencast.screen.mirroring.tvscreencast.R.id.exitagain))
                        .setOnClickListener(new ClickListenerAction(activity));

                ((CustomRatingView) rateUs.findViewById(zenrevo.screencast.screen.mirroring.tvscreencast.R.id.rattingstars))
                        .setOnStarChangeListener(new TaskCallback(this, activity));
            } catch (Exception e) {
                // Catches any failure above, including a null from getCachedView when a label is
                // absent. The dialog is then closed rather than left half wired.
                e.printStackTrace();
                Dialog dialog = getDialog();
                if (dialog != null) {
                    dialog.dismiss();
                }
            }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Width is 90% of the screen width, truncated, so 1080 px gives 972.
        int screenWidth = (int) ((double) getResources().getDisplayMetrics().widthPixels * 0.9);
        Dialog dialog = getDialog();
        // Throws if the fragment has no dialog at resume, for example when it is shown as a plain
        // fragment.
        Intrinsics.checkNotNull(dialog);
        Window window = dialog.getWindow();
        Intrinsics.checkNotNull(window);
        window.setLayout(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public Koin getKoin() {
        // Uses the global Koin container and never starts one. Calling this before Koin is started
        // throws IllegalStateException.
        Koin koin = GlobalContext.INSTANCE.getOrNull();

        if (koin == null) {

            throw new IllegalStateException("KoinApplication has not been started".toString());

        }

        return koin;
    }

    public Map<Integer, View> viewCache;


    /**
     * A cached view is returned directly. On a miss the view is looked up under the fragment's
     * root view and stored. The result is null when there is no root view or the id is absent, and
     * misses are not stored, so a later call looks again.
     */
    public View getCachedView(int viewId) {

        View cachedView = viewCache.get(viewId);

        if (cachedView == null) {
            View rootView = getView();

            if (rootView != null) {

                cachedView = rootView.findViewById(viewId);

                if (cachedView != null) {

                    viewCache.put(viewId, cachedView);

                    return cachedView;
                }
            }
            cachedView = null;
        }

        return cachedView;
    }

    public RateUsDialogFragment() {
        // LinkedHashMap keeps entries in the order they were added.
        viewCache = new LinkedHashMap<>();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the cache stops views from the destroyed hierarchy from being returned after
        // the view is created again.
        this.viewCache.clear();

    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        Dialog dialog = getDialog();
        Window window;
        if (dialog != null) {
            window = dialog.getWindow();
            if (window != null) {
                // The rounded-corner drawable replaces the window's default background, so the
                // corners show.
                window.setBackgroundDrawableResource(zenrevo.screencast.screen.mirroring.tvscreencast.R.drawable.round_corners);
            }
        }
        dialog = getDialog();
        if (dialog != null) {
            // Requests no title before the inflated view is placed into the dialog window.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        View root = layoutInflater.inflate(zenrevo.screencast.screen.mirroring.tvscreencast.R.layout.layout_rateus2, container, false);

        // Fails if inflation returned null, with a message quoting the inflate call.
        Intrinsics.checkNotNullExpressionValue(root, "inflater.inflate(R.layou\u2026ateus2, container, false)");
        // Stored before returning so onViewCreated can find the rating view under it.
        this.rateUsView = root;
        return root;
    }

}
