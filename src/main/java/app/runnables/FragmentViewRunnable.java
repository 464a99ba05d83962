package app.runnables;

import android.view.View;

import app.ui.HowToPagerAdapter;
import discovery.HowToDialogFragment;
import zenrevo.screencast.screen.mirroring.tvscreencast.R;

/**
 * Sets up the how-to dialog once its view is attached: the pager gets the how-to pages and the dots
 * follow it.
 */
public final class FragmentViewRunnable implements Runnable {
    public final HowToDialogFragment fragment;
    public final View view;

    public FragmentViewRunnable(HowToDialogFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void run() {
        fragment.viewPager = view.findViewById(R.id.viewPager);
        fragment.dotsIndicator = view.findViewById(R.id.dotsIndicator);
        fragment.viewPager.setAdapter(new HowToPagerAdapter());
        fragment.dotsIndicator.setViewPager(fragment.viewPager);
    }
}
