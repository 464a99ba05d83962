/*
 * A DialogFragment that shows the how_to_dialog_l layout in an untitled window with a transparent
 * background. The window is 90% of the screen width wide and 120% of it tall. With no display
 * metrics it falls back to 300 by 500 px. Any exception while building the view is printed and
 * gives a null view. Once the view exists, onViewCreated posts a FragmentViewRunnable onto it, so
 * that work runs on a later pass of the UI thread.
 */
package discovery;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import app.runnables.FragmentViewRunnable;

import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

/**
 * How-to dialog sized from the screen width. Sizing is applied in onCreateView and again in onStart().
 */
public final class HowToDialogFragment extends DialogFragment {
    public ViewPager viewPager;
    public DotsIndicator dotsIndicator;
    /**
     * Created in the constructor and emptied whenever the view is destroyed.
     */
    public Map<Integer, View> viewCache;





    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
            // Any exception below is printed and turns into a null view, so the fragment has no
            // content.
            try {
                Dialog dialog = getDialog();
                if (dialog != null) {
                    Window window = dialog.getWindow();
                    if (window != null) {
                        // Transparent, so only the layout's own background shows.
                        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    }
                }

                dialog = getDialog();
                if (dialog != null) {
                    // Requests no title before the fragment's view is placed into the dialog
                    // window.
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                }

                Context context = getContext();
                Integer widthPixels = null;
                if (context != null) {
                    Resources resources = context.getResources();
                    if (resources != null) {
                        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
                        if (displayMetrics != null) {
                            widthPixels = displayMetrics.widthPixels;
                        }
                    }
                }

                // With metrics, 1080 px wide gives 972 wide and 1296 tall. With no context or
                // metrics, 300 and 500 are used.
                int width = widthPixels != null ? (int)((double)widthPixels * 0.9D) : 300;
                int height = widthPixels != null ? (int)((double)widthPixels * 1.2D) : 500;
                dialog = getDialog();
                if (dialog != null) {
                    Window window = dialog.getWindow();
                    if (window != null) {
                        window.setLayout(width, height);
                    }
                }

                // attachToRoot is false because the fragment machinery adds the returned view
                // itself.
                return inflater.inflate(zenrevo.screencast.screen.mirroring.tvscreencast.R.layout.how_to_dialog_l, container, false);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }



    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.viewCache.clear();
    }

    /**
     * Works out the same width and height again once the dialog is starting. Failures here are
     * only printed, and the dialog stays open.
     */
    @Override
    public void onStart() {
        super.onStart();

            try {
                Context context = getContext();
                Integer widthPixels = null;
                if (context != null) {
                    Resources resources = context.getResources();
                    if (resources != null) {
                        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
                        if (displayMetrics != null) {
                            widthPixels = displayMetrics.widthPixels;
                        }
                    }
                }

                int width = widthPixels != null ? (int) ((double) widthPixels * 0.9D) : 300;
                int height = widthPixels != null ? (int) ((double) widthPixels * 1.2D) : 500;
                Dialog dialog = getDialog();
                if (dialog != null) {
                    Window window = dialog.getWindow();
                    if (window != null) {
                        window.setLayout(width, height);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

    }




    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // post delays the runnable until after the current layout work, so it sees a view that is
        // already attached.
        view.post(new FragmentViewRunnable(this, view));
    }


    /**
     * Adds only the null check on the dialog before the normal fragment dismissal.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        super.onDismiss(dialog);
    }

    public HowToDialogFragment() {
        viewCache = new LinkedHashMap<>();
    }
}
