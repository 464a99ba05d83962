/*
 * Feeds a ViewPager one freshly inflated text page per position, with its text taken from the
 * how_to_pages array by index.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import zenrevo.screencast.screen.mirroring.tvscreencast.R;

/**
 * The three how-to pages, one step of the how_to_pages texts each.
 */
public final class HowToPagerAdapter extends PagerAdapter {
    @Override
    public int getCount() {
        // Fixed at 3, so the array needs at least three entries or position 2 throws
        // ArrayIndexOutOfBoundsException.
        return 3;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        TextView page = (TextView) LayoutInflater.from(container.getContext()).inflate(R.layout.how_to_page, container, false);
        page.setText(container.getResources().getStringArray(R.array.how_to_pages)[position]);
        // Inflate was told not to attach the page, so it is added here, as the pager requires.
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page view itself is the key returned by instantiateItem, so identity is the match.
        return view == object;
    }
}
