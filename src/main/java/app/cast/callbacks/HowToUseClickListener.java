package app.cast.callbacks;

import android.app.Activity;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import kotlin.jvm.internal.Intrinsics;

import app.connection.AppUtils;

import zenrevo.screencast.screen.mirroring.tvscreencast.R;
import zenrevo.screencast.screen.mirroring.tvscreencast.ui.activities.ActivityHowToUse;

/**
 * One class serves three buttons, chosen by action. Action 0 closes the screen, 1 shares the app,
 * and any other value moves the pager on.
 */
public final class HowToUseClickListener implements View.OnClickListener {
    public final int action;
    public final ActivityHowToUse activity;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (action) {
            case 0:
                Activity this$0 = this.activity;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                this$0.finish();
                return;
            case 1:
                ActivityHowToUse this$02 = this.activity;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                AppUtils.shareApp(this$02);
                return;
            default:
                ActivityHowToUse this$03 = this.activity;
                Intrinsics.checkNotNullParameter(this$03, "this$0");
                // Page index 2 is also the page the page listener labels done. Clicking there
                // finishes the screen instead of advancing.
                if (((ViewPager) this$03.findCachedView(R.id.viewPager)).getCurrentItem() == 2) {
                    this$03.finish();
                    return;
                } else {
                    ViewPager viewPager = (ViewPager) this$03.findCachedView(R.id.viewPager);
                    // Move ahead one page. From index 1 this lands on index 2, where the next
                    // click finishes.
                    viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                    return;
                }
        }
    }

    public HowToUseClickListener(ActivityHowToUse activityHowToUse, int i) {
        this.action = i;
        this.activity = activityHowToUse;
    }
}
