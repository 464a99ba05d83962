/*
 * Tests ExitBottomSheet on a plain AppCompatActivity: with ad consent saved, its native ad loads
 * and is labelled, and its exit button finishes the activity it is attached to, also after a
 * recreate.
 */
package app.evdanex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.connection.AppPreferences;
import kotlin.Unit;
import testhost.Host;
import zenrevo.screencast.screen.mirroring.tvscreencast.R;

@RunWith(RobolectricTestRunner.class)
public class ExitBottomSheetTest {

    @Test
    public void showsItsNativeAdAndExitFinishesTheHost() {
        AppPreferences.instance = null;
        // With userAdConsent saved as true, the sheet's ad load must report true to the callback
        // exactly once.
        AppPreferences.getInstance(Host.app()).saveBoolean("userAdConsent", true);
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ExitBottomSheet sheet = new ExitBottomSheet(host);
        List<Object> loaded = new ArrayList<>();
        sheet.loadNativeAd(ok -> {
            loaded.add(ok);
            return Unit.INSTANCE;
        });
        Host.run(100);
        assertEquals(List.of(true), loaded);

        sheet.show(host.getSupportFragmentManager(), "exit");
        Host.run(100);
        // Once shown through the fragment manager, the sheet's header must read Ad.
        assertEquals("Ad", ((TextView) sheet.requireView().findViewById(R.id.adHeaderTextView)).getText().toString());

        sheet.requireView().findViewById(R.id.exitButton).performClick();
        assertTrue(host.isFinishing());
    }

    @Test
    public void theSheetTheSystemRecreatesAfterARotationStillFinishesTheHost() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        new ExitBottomSheet(controller.get()).show(controller.get().getSupportFragmentManager(), "exit");
        Host.run(100);

        // recreate replaces the first activity and the fragment manager rebuilds the sheet under
        // the tag exit, so its button must finish the new host rather than the activity given to
        // the constructor.
        AppCompatActivity host = controller.recreate().get();
        Host.run(100);
        ExitBottomSheet restored = (ExitBottomSheet) host.getSupportFragmentManager().findFragmentByTag("exit");
        restored.requireView().findViewById(R.id.exitButton).performClick();
        assertTrue(host.isFinishing());
    }
}
