package app.cast.callbacks;

import androidx.viewpager.widget.ViewPager;

/**
 * Every callback body is empty, so page events have no effect.
 */
public final class EmptyPageChangeListener implements ViewPager.OnPageChangeListener {
    @Override
    public void onPageScrolled(int i, float f, int i2) {
    }

    @Override
    public void onPageSelected(int i) {
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }
}
