package app.casting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.Service;
import android.view.View;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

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

import app.media.PhoneVideo;
import app.media.RepeatMode;
import standin.tv.StandInTv;
import testhost.Host;
import zenrevo.screencast.screen.mirroring.tvscreencast.R;
import zenrevo.screencast.screen.mirroring.tvscreencast.ui.activities.VideoCastActivity;

@RunWith(RobolectricTestRunner.class)
public class VideoScreenTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * Destroyed one by one in close; action reads the foreground notification of the first one.
     */
    private List<ServiceController<? extends Service>> services;
    private StandInTv tv;
    private ActivityController<VideoCastActivity> controller;
    private VideoCastActivity screen;

    @Before
    public void open() throws Exception {
        // The last argument moves the modification time back one minute per step, so first.mp4 is
        // the newest; it lasts one second, the other two sixty. Two files in Movies and one in
        // Clips give three videos and two folders.
        Player.mp4(folder.getRoot(), "Movies/first.mp4", 1, 0);
        Player.mp4(folder.getRoot(), "Movies/second.mp4", 60, 1);
        Player.mp4(folder.getRoot(), "Clips/third.mp4", 60, 2);
        tv = Host.tv("Video TV", null);
        services = Host.services();
        controller = Player.open(VideoCastActivity.class, folder.getRoot());
        screen = controller.get();
    }

    @After
    public void close() {
        controller.destroy();
        tv.stop();
        services.forEach(ServiceController::destroy);
    }

    /** V1: the Videos and Folders tabs list the videos and their folders; a folder opens its videos, Back leaves it. */
    @Test
    public void videosAndFoldersAreListedAndAFolderOpens() {
        assertEquals("Videos", screen.binding.tabLayout.getTabAt(0).getText().toString());
        assertEquals("Folders", screen.binding.tabLayout.getTabAt(1).getText().toString());
        // The Videos tab counts all three files; after the switch, the Folders tab counts Movies
        // and Clips.
        assertTrue(Casting.until(() -> rows() == 3));
        screen.binding.tabLayout.getTabAt(1).select();
        assertTrue(Casting.until(() -> rows() == 2));
        // Player.page picks the child whose left edge equals the current item times the pager
        // width, which is the page on screen.
        RecyclerView folders = Player.page(screen.binding.viewpager);
        ((View) Casting.withText(folders, "Movies").getParent()).performClick();
        Host.run(500);
        assertEquals("Movies", screen.binding.tvToolbarTitle.getText().toString());
        // Opening Movies lists its two videos in the screen's own recycler view and hides the
        // pager; Back must show the pager again.
        assertEquals(2, screen.binding.recyclerView.getAdapter().getItemCount());
        assertEquals(View.GONE, screen.binding.viewpager.getVisibility());
        screen.onBackPressed();
        assertEquals(View.VISIBLE, screen.binding.viewpager.getVisibility());
    }

    /** V2: a tapped video is cast once a TV is picked; the player shows it; at its end the next one plays (repeat all). */
    @Test
    public void aTappedVideoIsCastAndTheNextPlaysAtItsEnd() {
        cast(0);
        assertEquals("video", tv.getLastKind());
        assertEquals("video/mp4", tv.getLastMime());
        // 52 is the full size of every MP4 that Player.mp4 writes, so the TV got the whole file.
        assertEquals(52, tv.getLastByteCount());
        assertEquals(View.VISIBLE, screen.binding.playerLayout.getVisibility());
        assertEquals(videos().get(0).displayName, screen.binding.tvTitle.getText().toString());
        // A single click from the starting mode must give REPEAT_ALL, so that the video at index 1
        // follows when the cast one ends.
        screen.binding.ivRepeat.performClick();
        assertEquals(RepeatMode.REPEAT_ALL, screen.repeatMode);
        assertTrue(Casting.until(() -> videos().get(1).displayName.equals(tv.getLastTitle()) && "Playing".equals(tv.getState())
                && videos().get(1).displayName.contentEquals(screen.binding.tvTitle.getText())));
    }

    /** V3: play/pause, seek, -+10 s, next/previous, the repeat cycle, stop and Back. */
    @Test
    public void playerControlsReachTheTv() {
        cast(1);
        screen.binding.ivPlay.performClick();
        assertTrue(Casting.until(() -> "Paused".equals(tv.getState()) && Player.shows(screen.binding.ivPlay, R.drawable.ic_play_c1)));
        screen.binding.ivPlay.performClick();
        assertTrue(Casting.until(() -> "Playing".equals(tv.getState()) && Player.shows(screen.binding.ivPlay, R.drawable.ic_pause_c1)));
        // The test expects progress 50 to land at 30 000 ms; forward then adds 10 s to reach 40
        // 000 and rewind returns to 30 000, each within 3000 ms so the time played between steps
        // does not fail it.
        drag(screen.binding.progressSeekBar, 50);
        assertTrue(Casting.until(() -> Math.abs(tv.getPositionMs() - 30_000) < 3000));
        Host.run(1500);
        screen.binding.ivForward.performClick();
        assertTrue(Casting.until(() -> Math.abs(tv.getPositionMs() - 40_000) < 3000));
        Host.run(1500);
        screen.binding.ivRewind.performClick();
        assertTrue(Casting.until(() -> Math.abs(tv.getPositionMs() - 30_000) < 3000));
        // Next moves to index 2 of the view model's list and Previous returns to index 1.
        screen.binding.ivNext.performClick();
        assertTrue(Casting.until(() -> videos().get(2).displayName.equals(tv.getLastTitle())));
        screen.binding.ivPrevious.performClick();
        assertTrue(Casting.until(() -> videos().get(1).displayName.equals(tv.getLastTitle())));
        Host.run(3000);
        // From the mode left after casting, the four clicks must give ALL, ONE, RANDOM and NONE in
        // that order.
        for (RepeatMode mode : new RepeatMode[]{RepeatMode.REPEAT_ALL, RepeatMode.REPEAT_ONE, RepeatMode.REPEAT_RANDOM, RepeatMode.REPEAT_NONE}) {
            screen.binding.ivRepeat.performClick();
            assertEquals(mode, screen.repeatMode);
        }
        screen.binding.ivClose.performClick();
        assertTrue(Casting.until(() -> !"Playing".equals(tv.getState())));
        assertEquals(View.GONE, screen.binding.playerLayout.getVisibility());
        screen.binding.ivBack.performClick();
        assertTrue(screen.isFinishing());
    }

    /** V4: the slider, the up/down buttons and mute reach the TV; its volume shows on connecting. */
    @Test
    public void volumeControlsReachTheTv() {
        cast(1);
        assertEquals(50, screen.binding.volumeSeekBar.getProgress());
        // Calling the listener with fromUser true acts as a finger on the slider; each button then
        // steps the TV's volume by one, 30 to 31 and back to 30.
        shadowOf(screen.binding.volumeSeekBar).getOnSeekBarChangeListener().onProgressChanged(screen.binding.volumeSeekBar, 30, true);
        assertTrue(Casting.until(() -> tv.getVolume() == 30));
        screen.binding.ivVolumeUp.performClick();
        assertTrue(Casting.until(() -> tv.getVolume() == 31));
        screen.binding.ivVolumeDown.performClick();
        assertTrue(Casting.until(() -> tv.getVolume() == 30));
        screen.binding.ivMute.performClick();
        assertTrue(Casting.until(() -> tv.isMuted()));
    }

    /** V5: the playlist dialog lists the videos, casts the tapped one and reorders by drag. */
    @Test
    public void playlistCastsTheTappedVideoAndReorders() {
        cast(1);
        screen.binding.ivPlaylist.performClick();
        Host.run(500);
        // Player.list returns the first shown recycler view with rows under the dialog's window.
        RecyclerView list = Player.list(screen.playerVideoListDialog.getWindow().getDecorView());
        assertEquals(3, list.getAdapter().getItemCount());
        PhoneVideo first = videos().get(0);
        // Moving row 0 below row 1 must put the same PhoneVideo at index 1 of the view model's
        // list, so the playlist reorders that list itself.
        Player.dragFirstRowDown(list, R.id.iv_drag_handle);
        assertEquals(first, videos().get(1));
        // Read after the reorder, because that is the video row 2 shows; once it is cast, the
        // dialog must be closed.
        PhoneVideo third = videos().get(2);
        Player.tapRow(list, 2);
        assertTrue(Casting.until(() -> third.displayName.equals(tv.getLastTitle())));
        assertFalse(screen.playerVideoListDialog.isShowing());
    }

    /** V6: the playback notification's Pause and Next drive the player. */
    @Test
    public void notificationActionsDriveThePlayer() throws Exception {
        cast(1);
        // Sending the notification's PendingIntents stands for taps on its buttons.
        action("Pause").send();
        assertTrue(Casting.until(() -> "Paused".equals(tv.getState())));
        action("Next").send();
        assertTrue(Casting.until(() -> videos().get(2).displayName.equals(tv.getLastTitle())));
    }

    /** W1: losing Wi-Fi tears casting down and shows the no-Wi-Fi dialog; Wi-Fi back dismisses it. */
    @Test
    public void wifiLossTearsCastingDown() {
        cast(1);
        wifi(false);
        Dialog noWifi = (Dialog) screen.connectDialogHolder.primary;
        assertTrue(noWifi.isShowing());
        assertEquals(View.GONE, screen.binding.playerLayout.getVisibility());
        assertTrue(Casting.until(() -> !"Playing".equals(tv.getState())));
        wifi(true);
        assertFalse(noWifi.isShowing());
    }

    /**
     * Waits for the three rows, taps the row at position on the shown page, picks the TV in the
     * discovery dialog, and returns once the TV plays that video and the screen shows the pause
     * icon; the looper then runs 1.5 s more.
     */
    private void cast(int position) {
        assertTrue(Casting.until(() -> rows() == 3));
        Player.tapRow(Player.page(screen.binding.viewpager), position);
        Player.pickTv(screen.discoveryManager, tv);
        assertTrue(Casting.until(() -> videos().get(position).displayName.equals(tv.getLastTitle())
                && "Playing".equals(tv.getState()) && Player.shows(screen.binding.ivPlay, R.drawable.ic_pause_c1)));
        Host.run(1500);
    }

    /**
     * Gives 0 while no shown page holds a list with rows, so Casting.until can keep polling.
     */
    private int rows() {
        RecyclerView list = Player.page(screen.binding.viewpager);
        return list == null ? 0 : list.getAdapter().getItemCount();
    }

    /**
     * Returns the view model's own Vector, so callers see the current order after any reorder or
     * skip.
     */
    private Vector<PhoneVideo> videos() {
        return screen.getViewModel().mediaRetriever.videoList;
    }

    /**
     * Wraps setProgress in start and stop tracking calls, as a finger drag would; setProgress from
     * code alone reports fromUser as false.
     */
    private static void drag(SeekBar bar, int progress) {
        SeekBar.OnSeekBarChangeListener listener = shadowOf(bar).getOnSeekBarChangeListener();
        listener.onStartTrackingTouch(bar);
        bar.setProgress(progress);
        listener.onStopTrackingTouch(bar);
    }

    /**
     * Matches the title against each action of the first service's last foreground notification
     * and fails the test when none matches.
     */
    private android.app.PendingIntent action(String title) {
        Notification n = shadowOf((Service) services.get(0).get()).getLastForegroundNotification();
        for (Notification.Action a : n.actions) {
            if (title.contentEquals(a.title)) {
                return a.actionIntent;
            }
        }
        throw new AssertionError("no action " + title);
    }

    /**
     * The 500 ms of looper time lets the screen react to the switch before the caller checks.
     */
    private static void wifi(boolean on) {
        Host.wifi(on);
        Host.run(500);
    }
}
