/*
 * Page-change listener for a ViewPager whose three callbacks all do nothing, so scrolling and
 * selecting pages has no effect through it.
 */
package app.cast.callbacks;

import androidx.viewpager.widget.ViewPager;

public final class EmptyPageChangeListener implements ViewPager.OnPageChangeListener {
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
