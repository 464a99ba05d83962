/*
 * Handles the how-to screen's buttons on one listener, picked by the action given to the
 * constructor: 0 closes the activity, 1 shares the app, and any other value steps the tutorial
 * pager forward or closes it on the last page.
 */
package app.cast.callbacks;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import kotlin.jvm.internal.Intrinsics;

import app.connection.AppUtils;

import zenrevo.screencast.screen.mirroring.tvscreencast.R;
import zenrevo.screencast.screen.mirroring.tvscreencast.ui.activities.ActivityHowToUse;

public final class HowToUseClickListener implements View.OnClickListener {
    public final int action;
    public final ActivityHowToUse activity;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (action) {
            case 0:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.finish();
                return;
            case 1:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                AppUtils.shareApp(activity);
                return;
            default:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Page 2 is treated as the last one. From page 0 or 1 the pager moves one page on,
                // so 1 becomes 2, and a click on page 2 finishes the activity.
                if (((ViewPager) activity.findCachedView(R.id.viewPager)).getCurrentItem() == 2) {
                    activity.finish();
                    return;
                } else {
                    ViewPager viewPager = (ViewPager) activity.findCachedView(R.id.viewPager);
                    viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                    return;
                }
        }
    }

    public HowToUseClickListener(ActivityHowToUse activity, int action) {
        this.action = action;
        this.activity = activity;
    }
}
