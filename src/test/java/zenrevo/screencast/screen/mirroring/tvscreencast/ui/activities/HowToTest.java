/*
 * Checks the how-to screens. The home screen's button opens ActivityHowToUse, its next button
 * steps through the pager, share starts a chooser around a SEND intent, and both Done on the last
 * page and close finish the screen. A separate test shows the how-to dialog fragment and counts
 * its pages and dots.
 */
package zenrevo.screencast.screen.mirroring.tvscreencast.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import discovery.HowToDialogFragment;
import testhost.Host;
import zenrevo.screencast.screen.mirroring.tvscreencast.R;

@RunWith(RobolectricTestRunner.class)
public class HowToTest {

    @Test
    public void homesHowToButtonOpensItNextMovesThePagesReadsDoneOnTheLastAndThenCloses() {
        Host.grantPermissions();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.home_how_to).performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(ActivityHowToUse.class.getName(), opened.getComponent().getClassName());
        // Built from the captured intent so the screen gets whatever home put in it.
        ActivityHowToUse activity = Robolectric.buildActivity(ActivityHowToUse.class, opened).setup().get();
        ViewPager pager = activity.findViewById(R.id.viewPager);
        Button next = activity.findViewById(R.id.connectButton);

        next.performClick();
        next.performClick();
        // Two clicks from page 0 reach index 2, where the button reads Done; the third click below
        // finishes instead of paging.
        assertEquals(2, pager.getCurrentItem());
        assertEquals("Done", next.getText().toString());

        activity.findViewById(R.id.btnShare).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The started intent is a chooser, and the SEND intent sits inside its EXTRA_INTENT.
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

        next.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void closeFinishesTheScreen() {
        ActivityHowToUse activity = Robolectric.buildActivity(ActivityHowToUse.class).setup().get();
        activity.findViewById(R.id.btnClose).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void howToDialogShowsThreePagesWithDots() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        HowToDialogFragment dialog = new HowToDialogFragment();
        dialog.show(host.getSupportFragmentManager(), "howTo");
        // Idling the main looper commits the fragment transaction, so viewPager and dotsIndicator
        // exist before they are read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(3, dialog.viewPager.getAdapter().getCount());
        // The dots are counted as the children of the indicator's first child view group.
        assertEquals(3, ((ViewGroup) dialog.dotsIndicator.getChildAt(0)).getChildCount());
    }
}
