/*
 * Robolectric tests of SettingsActivity's list. Each row is tapped by its adapter position, and
 * the test checks the intent it starts or the toast it shows; row 0 opens a language dialog. The
 * tall screen set in @Config lets rows 0 to 6 be laid out at once, which matters because
 * findViewHolderForAdapterPosition returns null for a row that is not laid out. setUp empties
 * recorded purchases, clears AppPreferences, turns Wi-Fi on and builds a fresh activity for every
 * test.
 */
package zenrevo.screencast.screen.mirroring.tvscreencast.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import app.connection.AppPreferences;
import testhost.Host;
import zenrevo.screencast.screen.mirroring.tvscreencast.R;
import zenrevo.screencast.screen.mirroring.tvscreencast.subscription.SubscriptionActivity;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class SettingsActivityTest {
    private SettingsActivity activity;

    @Before
    public void setUp() {
        BillingClient.clearPurchasesForTests();
        AppPreferences.instance = null;
        Host.wifi(true);
        activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    private Intent tap(int row) {
        RecyclerView list = activity.findViewById(R.id.settingsList);
        // Host.run(100) after the click lets any posted work start its activity before the shadow
        // queue is read.
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        Host.run(100);
        // Reads from the activity's shadow and returns null when the row started nothing.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static Intent inner(Intent chooser) {
        // Mail and share rows start a chooser, and this unwraps the intent inside it.
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void eachRowDoesItsJob() {
        assertEquals("https://play.google.com/store/account/subscriptions", tap(1).getDataString());
        // Restore with no recorded purchase starts nothing and only shows a toast. Once a purchase
        // is recorded below, the same row reports a restore.
        assertEquals(null, tap(2));
        assertEquals("No purchased item found", ShadowToast.getTextOfLatestToast());
        assertEquals("https://app-policy.example/PrivacyPolicy.html", tap(3).getDataString());
        assertEquals(Intent.ACTION_SENDTO, inner(tap(4)).getAction());
        assertEquals(Intent.ACTION_SEND, inner(tap(5)).getAction());
        assertEquals("https://apps.example/more", tap(6).getDataString());

        BillingClient.recordPurchaseForTests("annual_sub", "token");
        tap(2);
        assertEquals("Subscription restored successfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void manageSubscriptionFallsBackToTheSubscriptionScreenWithoutAStore() {
        // With checkActivities(true), Robolectric makes startActivity throw when no activity
        // resolves the intent. The store link therefore cannot open, and the row falls back to
        // SubscriptionActivity.
        shadowOf(Host.app()).checkActivities(true);
        assertEquals(SubscriptionActivity.class.getName(), tap(1).getComponent().getClassName());
    }

    @Test
    public void aTappedLanguageAppliesAtOnceAndRestartsHome() {
        tap(0);
        // The dialog is found by its fragment tag, and its root view is the language list, whose
        // position 2 is expected to be French.
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("Language selection");
        RecyclerView languages = (RecyclerView) dialog.getView();
        languages.findViewHolderForAdapterPosition(2).itemView.performClick();
        Host.run(100);

        assertEquals("fr", PreferenceManager.getDefaultSharedPreferences(activity).getString("Locale.Helper.Selected.Language", null));
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Choosing a language stores it, starts MainActivity and finishes settings, with no
        // confirm step.
        assertTrue(activity.isFinishing());
    }
}
