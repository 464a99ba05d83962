package app.casting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.Service;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.io.File;
import java.util.List;
import java.util.Vector;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import app.ui.LibraryPagerAdapter;
import standin.tv.StandInTv;
import testhost.Host;
import zenrevo.screencast.screen.mirroring.tvscreencast.R;
import zenrevo.screencast.screen.mirroring.tvscreencast.subscription.SubscriptionActivity;
import zenrevo.screencast.screen.mirroring.tvscreencast.ui.activities.CastingAct;

@RunWith(RobolectricTestRunner.class)
public class PhotosScreenTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private List<ServiceController<? extends Service>> services;
    private StandInTv tv;
    private File first;
    private File second;
    private ActivityController<CastingAct> screen;

    @After
    public void stop() {
        screen.destroy();
        if (tv != null) {
            tv.stop();
        }
        services.forEach(ServiceController::destroy);
        FirebaseRemoteConfig.resetForTests();
    }

    /** F1: the media store's photos under All and by album; an album opens its photo grid. */
    @Test
    public void listsPhotosUnderAllAndByAlbum() throws Exception {
        CastingAct screen = open();
        TabLayout tabs = screen.binding.tabLayout;
        assertEquals("All", tabs.getTabAt(0).getText().toString());
        assertEquals("Albums", tabs.getTabAt(1).getText().toString());
        assertTrue(Casting.until(() -> list(screen, 0).getAdapter().getItemCount() == 3));
        RecyclerView albums = list(screen, 1);
        assertTrue(Casting.until(() -> albums.getAdapter().getItemCount() == 2));
        assertNotNull(Casting.withText(albums, "2 Pictures"));

        ((View) Casting.withText(albums, "Camera").getParent()).performClick();
        Host.run(500);
        assertEquals(View.VISIBLE, screen.binding.albumRecyclerView.getVisibility());
        assertEquals(2, screen.binding.albumRecyclerView.getAdapter().getItemCount());
        assertEquals("Camera", screen.binding.albumTitle.getText().toString());
    }

    /** F2: with no TV the picker opens and the photo is cast once connected; then a tap casts at once. */
    @Test
    public void aTappedPhotoIsCastToTheTv() throws Exception {
        CastingAct screen = open();
        tapPhoto(screen, 0);
        connect(screen);
        assertTrue(Casting.until(() -> first.getName().equals(tv.getLastTitle())));
        assertTrue(beaming(first));
        assertEquals(first.length(), tv.getLastByteCount());
        assertEquals("image/png", tv.getLastMime());

        tapPhoto(screen, 1);
        assertTrue(Casting.until(() -> second.getName().equals(tv.getLastTitle())));
        assertTrue(beaming(second));
        assertEquals(second.length(), tv.getLastByteCount());
    }

    /** F2: the Beaming notification opens another photo screen while the first holds the casting service; it casts too. */
    @Test
    public void aPhotoScreenOpenedFromTheBeamingNotificationCasts() throws Exception {
        CastingAct screen = open();
        tapPhoto(screen, 0);
        connect(screen);
        assertTrue(Casting.until(() -> first.getName().equals(tv.getLastTitle())));
        assertTrue(beaming(first));

        shadowOf((Service) services.get(0).get()).getLastForegroundNotification().contentIntent.send();
        ActivityController<CastingAct> other = Robolectric.buildActivity(CastingAct.class, shadowOf(Host.app()).getNextStartedActivity()).setup();
        try {
            Host.run(1500);
            tapPhoto(other.get(), 1);
            connect(other.get());
            assertTrue(Casting.until(() -> second.getName().equals(tv.getLastTitle())));
        } finally {
            other.destroy();
        }
    }

    /** F3: the viewer's next and previous cast those photos, and the slideshow casts the next one. */
    @Test
    public void theViewerStepsAndTheSlideshowCastsTheNextPhoto() throws Exception {
        CastingAct screen = open();
        ((View) Casting.withText(list(screen, 1), "Camera").getParent()).performClick();
        Host.run(500);
        screen.binding.albumRecyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        connect(screen);
        assertTrue(Casting.until(() -> first.getName().equals(tv.getLastTitle())));

        screen.binding.backButton.performClick();
        Host.run(5000);
        assertEquals(View.VISIBLE, screen.binding.viewerContainer.getVisibility());
        screen.binding.nextButton.performClick();
        assertTrue(Casting.until(() -> second.getName().equals(tv.getLastTitle())));
        Host.run(5000);
        screen.binding.prevButton.performClick();
        assertTrue(Casting.until(() -> first.getName().equals(tv.getLastTitle())));
        assertTrue(Casting.until(() -> second.getName().equals(tv.getLastTitle()), 40));
    }

    /** F3: the viewer opens at the album photo last cast, not at the album's first. */
    @Test
    public void theViewerOpensAtTheAlbumPhotoLastCast() throws Exception {
        CastingAct screen = open();
        tapPhoto(screen, 2);
        connect(screen);
        tapSecondCameraPhoto(screen);
        assertTheViewerOpensAtTheSecondPhoto(screen);
    }

    /** F3: an album photo cast through the device picker (no TV yet) is the one the viewer opens at. */
    @Test
    public void theViewerOpensAtTheAlbumPhotoCastThroughThePicker() throws Exception {
        CastingAct screen = open();
        tapSecondCameraPhoto(screen);
        connect(screen);
        assertTheViewerOpensAtTheSecondPhoto(screen);
    }

    /** F4: premium opens the subscription screen; the tab native ad shows when remote config says so. */
    @Test
    public void premiumAndTheTabNativeAd() throws Exception {
        FirebaseRemoteConfig.setServerValueForTests("phototab_native", true);
        CastingAct screen = open();
        FrameLayout slot = screen.findViewById(R.id.ad_container_in_tab);
        assertEquals(View.VISIBLE, slot.getVisibility());
        assertTrue(slot.getChildAt(0) instanceof NativeAdView);

        screen.binding.premiumButton.performClick();
        assertEquals(SubscriptionActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    private CastingAct open() throws Exception {
        first = Casting.file(folder.getRoot(), "Camera/first.png", 300);
        second = Casting.file(folder.getRoot(), "Camera/second.png", 500);
        Casting.file(folder.getRoot(), "Screens/shot.png", 700);
        tv = Host.tv("Living Room TV", null);
        services = Host.services();
        screen = Casting.open(folder.getRoot());
        return screen.get();
    }

    private static RecyclerView list(CastingAct screen, int tab) {
        LibraryPagerAdapter pages = (LibraryPagerAdapter) screen.binding.libraryPager.getAdapter();
        return pages.fragments.get(tab).requireView().findViewById(R.id.recyclerView);
    }

    /** Taps the photo under All, newest first: first, second, shot. */
    private void tapPhoto(CastingAct screen, int index) {
        RecyclerView all = list(screen, 0);
        assertTrue(Casting.until(() -> all.getAdapter().getItemCount() == 3));
        all.findViewHolderForAdapterPosition(index).itemView.performClick();
        Host.run(500);
    }

    /** Opens the Camera album and taps its second photo. */
    private static void tapSecondCameraPhoto(CastingAct screen) {
        ((View) Casting.withText(list(screen, 1), "Camera").getParent()).performClick();
        Host.run(500);
        screen.binding.albumRecyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
    }

    /** Once the second photo is cast, the album header's button opens the viewer on it, as reported and as shown. */
    private void assertTheViewerOpensAtTheSecondPhoto(CastingAct screen) {
        assertTrue(Casting.until(() -> second.getName().equals(tv.getLastTitle())));
        assertTrue(beaming(second));

        screen.binding.backButton.performClick();
        Host.run(500);
        assertEquals(1, screen.binding.viewPager.getCurrentItem());
        assertEquals(1, shownPage(screen));
        assertEquals(second.getName(), tv.getLastTitle());
    }

    /** The viewer's page on screen: the one its pager's list is scrolled to, whatever page the pager reports. */
    private static int shownPage(CastingAct screen) {
        RecyclerView pages = (RecyclerView) screen.binding.viewPager.getChildAt(0);
        return ((LinearLayoutManager) pages.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
    }

    /**
     * Waits until the casting service's notification is the Beaming one for this photo, i.e. the app has had the TV's
     * answer on the main looper. The TV takes the title when the request comes in, before it answers, so its last title
     * alone can be seen before the app has handled what it posted for the tap and the beam.
     */
    private boolean beaming(File photo) {
        Service service = (Service) services.get(0).get();
        return Casting.until(() -> photo.getName().equals(String.valueOf(
                shadowOf(service).getLastForegroundNotification().extras.getCharSequence(Notification.EXTRA_TEXT))));
    }

    private static void connect(CastingAct screen) {
        assertTrue(Casting.until(() -> screen.discoveryDialog.mainDialog != null
                && Casting.withText(screen.discoveryDialog.mainDialog.getWindow().getDecorView(), "Living Room TV") != null));
        ((View) Casting.withText(screen.discoveryDialog.mainDialog.getWindow().getDecorView(), "Living Room TV").getParent()).performClick();
        assertTrue(Casting.until(() -> screen.beamer != null));
    }

    /** F1: a media store that gives no cursor (as one that can't be reached) loads an empty photo list. */
    @Test
    public void noCursorLoadsAnEmptyPhotoList() throws Exception {
        services = Host.services();
        Host.wifi(true);
        Host.grantPermissions();
        Robolectric.setupContentProvider(NoCursorStore.class, "media");
        Intent intent = new Intent(Host.app(), CastingAct.class).putExtra("display_type", "0x98a");
        screen = Robolectric.buildActivity(CastingAct.class, intent).setup();
        MutableLiveData<?> photos = screen.get().getViewModel().mediaRetriever.photos;
        assertTrue(Casting.until(() -> photos.getValue() != null));
        assertEquals(0, ((Vector<?>) photos.getValue()).size());
    }

    /** A media store that answers no cursor. */
    public static class NoCursorStore extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
