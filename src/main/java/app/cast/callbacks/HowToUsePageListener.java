package app.cast.callbacks;

import android.widget.Button;

import androidx.viewpager.widget.ViewPager;

import androidx.core.content.ContextCompat;

import zenrevo.screencast.screen.mirroring.tvscreencast.R;
import zenrevo.screencast.screen.mirroring.tvscreencast.ui.activities.ActivityHowToUse;

/**
 * Keeps the connect button in step with the pager. Page index 2 shows done with the filled
 * background; every other page shows next with the hollow background.
 */
public final class HowToUsePageListener implements ViewPager.OnPageChangeListener {
    public final ActivityHowToUse activity;

    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public void onPageScrolled(int i, float f, int i2) {
    }

    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public void onPageScrollStateChanged(int i) {
    }

    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public void onPageSelected(int i) {
        Button button;
        ActivityHowToUse activityHowToUse;
        int i2;
        // Index 2 must match the page that HowToUseClickListener finishes on. Otherwise the label
        // and the click behaviour disagree.
        if (i == 2) {
            ((Button) this.activity.findCachedView(R.id.connectButton)).setText(this.activity.getString(R.string.done));
            button = (Button) this.activity.findCachedView(R.id.connectButton);
            activityHowToUse = this.activity;
            int i3 = R.drawable.main__screen__button__fill__bg;
            i2 = i3;
        } else {
            ((Button) this.activity.findCachedView(R.id.connectButton)).setText(this.activity.getString(R.string.next));
            button = (Button) this.activity.findCachedView(R.id.connectButton);
            activityHowToUse = this.activity;
            int i4 = R.drawable.main__screen__button__hollow__bg;
            i2 = i4;
        }
        // Only the drawable id differs between the two branches, so the background is applied once
        // here.
        button.setBackground(ContextCompat.getDrawable(activityHowToUse, i2));
    }

    public HowToUsePageListener(ActivityHowToUse activityHowToUse) {
        this.activity = activityHowToUse;
    }
}
