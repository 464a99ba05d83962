package app.casting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.Service;
import android.view.View;

import java.io.File;
import java.util.List;
import java.util.Vector;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import app.media.PhoneAudio;
import standin.tv.StandInTv;
import testhost.Host;
import zenrevo.screencast.screen.mirroring.tvscreencast.R;
import zenrevo.screencast.screen.mirroring.tvscreencast.ui.activities.AudioCastActivity;

@RunWith(RobolectricTestRunner.class)
public class AudioScreenTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private List<ServiceController<? extends Service>> services;
    private StandInTv tv;
    private ActivityController<AudioCastActivity> controller;
    private AudioCastActivity screen;
    private File first;

    @Before
    public void open() throws Exception {
        // Only the first track's file is kept, to compare its length with the bytes the TV
        // received.
        first = Player.wav(folder.getRoot(), "Music/Artist A - One.wav", 3, 0);
        Player.wav(folder.getRoot(), "Music/Artist A - Two.wav", 30, 1);
        Player.wav(folder.getRoot(), "Other/Artist B - Three.wav", 30, 2);
        tv = Host.tv("Audio TV", null);
        services = Host.services();
        controller = Player.open(AudioCastActivity.class, folder.getRoot());
        screen = controller.get();
    }

    @After
    public void close() {
        controller.destroy();
        tv.stop();
        services.forEach(ServiceController::destroy);
    }

    /** A1: the All, Folders, Albums and Artists tabs list the tracks and their groups; a group opens its tracks. */
    @Test
    public void tracksAndTheirGroupsAreListedAndAGroupOpens() {
        String[] tabs = {"Audios", "Folders", "Albums", "Artists"};
        // Expected rows per tab: all three tracks, then two folders (Music, Other), two albums and
        // two artists (Artist A, Artist B).
        int[] rows = {3, 2, 2, 2};
        for (int i = 0; i < tabs.length; i++) {
            // A copy of i is needed because the lambda may capture only an effectively final
            // variable.
            int tab = i;
            assertEquals(tabs[i], screen.binding.tabLayout.getTabAt(i).getText().toString());
            screen.binding.tabLayout.getTabAt(i).select();
            assertTrue(tabs[i], Casting.until(() -> rows() == rows[tab]));
        }
        ((View) Casting.withText(Player.page(screen.binding.viewpager), "Artist A").getParent()).performClick();
        // The short run of app time lets the group's list load before its title and count are
        // read; Artist A has the two Music tracks.
        Host.run(500);
        assertEquals("Artist A", screen.binding.tvToolbarTitle.getText().toString());
        assertEquals(2, screen.binding.recyclerView.getAdapter().getItemCount());
        // Back from a group returns to the All view with the tab pager shown again.
        screen.onBackPressed();
        assertEquals("All", screen.viewType);
        assertEquals(View.VISIBLE, screen.binding.viewpager.getVisibility());
    }

    /** A2: a tapped track is cast; play/pause, the notification, volume and next reach the TV; at its end the next plays. */
    @Test
    public void aTappedTrackIsCastAndControlled() throws Exception {
        // Row 0 is the first entry of the view model's track list, whose title the TV must then
        // report.
        assertTrue(Casting.until(() -> rows() == 3));
        Player.tapRow(Player.page(screen.binding.viewpager), 0);
        Player.pickTv(screen.deviceManager, tv);
        assertTrue(Casting.until(() -> "Playing".equals(tv.getState()) && tracks().get(0).fileTitle.equals(tv.getLastTitle())));
        screen.binding.ivRepeat.performClick();
        assertEquals("audio", tv.getLastKind());
        // The TV's byte count equals the file length, so the whole file was served.
        assertEquals(first.length(), tv.getLastByteCount());
        assertEquals(View.VISIBLE, screen.binding.playerLayout.getVisibility());
        assertEquals(tracks().get(0).fileTitle, screen.binding.tvTitle.getText().toString());
        // Up to 30 seconds of app time are allowed for the first track to end and the second to
        // start playing on the TV.
        assertTrue(Casting.until(() -> tracks().get(1).fileTitle.equals(tv.getLastTitle()) && "Playing".equals(tv.getState()), 30));

        // The play button shows the pause icon while the TV plays; clicking it pauses the TV and
        // brings back the play icon.
        assertTrue(Casting.until(() -> Player.shows(screen.binding.ivPlay, R.drawable.ic_pause_c1)));
        screen.binding.ivPlay.performClick();
        assertTrue(Casting.until(() -> "Paused".equals(tv.getState()) && Player.shows(screen.binding.ivPlay, R.drawable.ic_play_c1)));
        // The foreground notification's Play action is sent as its pending intent to resume the
        // TV.
        action("Play").send();
        assertTrue(Casting.until(() -> "Playing".equals(tv.getState())));
        // The seek bar's own listener is called with fromUser true, as a drag to 30 would; setting
        // the progress in code would pass false.
        shadowOf(screen.binding.volumeSeekBar).getOnSeekBarChangeListener().onProgressChanged(screen.binding.volumeSeekBar, 30, true);
        assertTrue(Casting.until(() -> tv.getVolume() == 30));
        screen.binding.ivNext.performClick();
        // Next, pressed while the second track plays, casts the third.
        assertTrue(Casting.until(() -> tracks().get(2).fileTitle.equals(tv.getLastTitle())));
    }

    private int rows() {
        androidx.recyclerview.widget.RecyclerView list = Player.page(screen.binding.viewpager);
        // Before the page's list exists this counts 0, so until keeps polling instead of failing.
        return list == null ? 0 : list.getAdapter().getItemCount();
    }

    private Vector<PhoneAudio> tracks() {
        // Read afresh on each call, so waits see the list as it changes.
        return screen.getViewModel().mediaRetriever.audioList;
    }

    private android.app.PendingIntent action(String title) {
        // Actions come from the first host service's latest foreground notification and are
        // matched by title; a missing one fails the test.
        Notification n = shadowOf((Service) services.get(0).get()).getLastForegroundNotification();
        for (Notification.Action a : n.actions) {
            if (title.contentEquals(a.title)) {
                return a.actionIntent;
            }
        }
        throw new AssertionError("no action " + title);
    }

    /** A1: the library's tracks flattened again (a refresh) are listed once, not added to those already there. */
    @Test
    public void aRefreshListsEachTrackOnce() {
        assertTrue(Casting.until(() -> rows() == 3));
        // The refresher runs on the test thread, so the list is checked straight after; the three
        // tracks must not become six.
        new app.connection.MediaListRefresher(screen.getViewModel().mediaRetriever, 1).run();
        assertEquals(3, tracks().size());
    }
}
