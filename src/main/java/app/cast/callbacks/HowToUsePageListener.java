/*
 * Keeps the how-to screen's connect button in step with the tutorial pager. On page 2 it reads
 * done with the filled background; on every other page it reads next with the hollow one. Only
 * onPageSelected acts, and the scroll callbacks are empty.
 */
package app.cast.callbacks;

import android.widget.Button;

import androidx.viewpager.widget.ViewPager;

import androidx.core.content.ContextCompat;

import zenrevo.screencast.screen.mirroring.tvscreencast.R;
import zenrevo.screencast.screen.mirroring.tvscreencast.ui.activities.ActivityHowToUse;

public final class HowToUsePageListener implements ViewPager.OnPageChangeListener {
    public final ActivityHowToUse activity;

    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public void onPageScrollStateChanged(int state) {
    }

    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public void onPageSelected(int position) {
        Button button;
        ActivityHowToUse activityHowToUse;
        int backgroundRes;
        // The same page at which HowToUseClickListener finishes instead of advancing, so the
        // button's label matches what a click will do.
        if (position == 2) {
            ((Button) this.activity.findCachedView(R.id.connectButton)).setText(this.activity.getString(R.string.done));
            button = (Button) this.activity.findCachedView(R.id.connectButton);
            activityHowToUse = this.activity;
            backgroundRes = R.drawable.main__screen__button__fill__bg;
        } else {
            ((Button) this.activity.findCachedView(R.id.connectButton)).setText(this.activity.getString(R.string.next));
            button = (Button) this.activity.findCachedView(R.id.connectButton);
            activityHowToUse = this.activity;
            backgroundRes = R.drawable.main__screen__button__hollow__bg;
        }
        // In both branches the background is set after the text, with the drawable taken from the
        // activity's context.
        button.setBackground(ContextCompat.getDrawable(activityHowToUse, backgroundRes));
    }

    public HowToUsePageListener(ActivityHowToUse activityHowToUse) {
        this.activity = activityHowToUse;
    }
}
