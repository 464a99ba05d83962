/*
 * ViewPager2 page transformer that holds a page margin, a peek amount and the casting screen's
 * binding, all fixed at construction.
 */
package app.cast.callbacks;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import databinding.CastingBinding;

public final class PagerPageTransformer implements ViewPager2.PageTransformer {

    public final float pageMargin;

    public final float peek;

    public final CastingBinding binding;

    public PagerPageTransformer(float pageMargin, float peek, CastingBinding binding) {
        this.pageMargin = pageMargin;
        this.peek = peek;
        this.binding = binding;

    }

    @Override
    public void transformPage(View page, float position) {
    }
}
