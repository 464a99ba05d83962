package app.casting;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.app.Service;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import standin.tv.StandInTv;
import testhost.Host;
import zenrevo.screencast.screen.mirroring.tvscreencast.R;
import zenrevo.screencast.screen.mirroring.tvscreencast.ui.activities.CastingAct;
import zenrevo.screencast.screen.mirroring.tvscreencast.utils.DisplayDiscoverService;

@RunWith(RobolectricTestRunner.class)
public class CastingCoreTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private List<ServiceController<? extends Service>> services;
    private StandInTv tv;
    private ActivityController<CastingAct> screen;

    @After
    public void stop() {
        if (screen != null) {
            screen.destroy();
        }
        if (tv != null) {
            tv.stop();
        }
        services.forEach(ServiceController::destroy);
    }

    /** C1: the service's media server serves a cast file under its key, a byte range of it, and nothing else. */
    @Test
    public void mediaServerServesAFileByKeyAndARange() throws Exception {
        Host.wifi(true);
        services = Host.services();
        DisplayDiscoverService service = (DisplayDiscoverService) services.get(0).get();
        // The test waits until the service has a server listening on 8080 before building any URL.
        assertTrue(Casting.until(() -> service.mediaServer != null && service.mediaServer.getListeningPort() == 8080));
        assertEquals("Waiting for media to stream", Casting.notificationText());
        File clip = Casting.file(folder.getRoot(), "clip.mp4", 1000);
        // shortenPath stores the path and MIME type under a key; the URL is the server address, a
        // slash and that key, which serve looks up after dropping the slash.
        String url = service.getMediaServerUrl() + "/" + DisplayDiscoverService.shortenPath(clip.getPath(), "video/mp4");
        assertTrue(url, url.startsWith("http://127.0.0.1:8080/"));

        HttpURLConnection whole = (HttpURLConnection) new URL(url).openConnection();
        // A plain request gets 200, the stored MIME type and every byte of the file.
        assertEquals(200, whole.getResponseCode());
        assertEquals("video/mp4", whole.getContentType());
        assertArrayEquals(Files.readAllBytes(clip.toPath()), read(whole.getInputStream()));

        HttpURLConnection part = (HttpURLConnection) new URL(url).openConnection();
        // Bytes 10 to 19 inclusive are ten bytes, so the expected body is copyOfRange from 10 to
        // 20, whose end is exclusive.
        part.setRequestProperty("Range", "bytes=10-19");
        assertEquals(206, part.getResponseCode());
        assertEquals("bytes 10-19/1000", part.getHeaderField("Content-Range"));
        assertArrayEquals(Arrays.copyOfRange(Files.readAllBytes(clip.toPath()), 10, 20), read(part.getInputStream()));

        // 123 is not a key stored in this test, so the server answers 404.
        assertEquals(404, ((HttpURLConnection) new URL(service.getMediaServerUrl() + "/123").openConnection()).getResponseCode());
    }

    /** C2: the cast button opens the device picker, which lists the TV discovery finds. */
    @Test
    public void thePickerListsTheTvOnTheNetwork() throws Exception {
        CastingAct screen = openPicker(null);
        assertTrue(screen.discoveryDialog.mainDialog.isShowing());
        // Discovery finding the TV changes the service notification's text.
        assertEquals("New devices discovered", Casting.notificationText());
    }

    /** C3: a wrong PIN fails and the picker searches again; the right PIN connects; Disconnect ends it. */
    @Test
    public void pairsWithAPinAndDisconnects() throws Exception {
        CastingAct screen = openPicker("1234");
        // 0000 does not match the TV's PIN 1234, so no beamer is created and the row shows no
        // connection state.
        pair(screen, "0000");
        assertNull(screen.beamer);
        View row = tvRow(screen);
        assertEquals(View.GONE, row.findViewById(R.id.deviceState).getVisibility());

        pair(screen, "1234");
        // The right PIN connects; the picker closes and the connected device carries the TV's
        // name.
        assertTrue(Casting.until(() -> screen.beamer != null));
        assertEquals("Living Room TV", screen.connectedDevice.getFriendlyName());
        assertFalse(screen.discoveryDialog.mainDialog.isShowing());

        // With a TV connected, the cast button opens a different dialog naming it, whose
        // Disconnect clears both fields and closes it.
        screen.binding.castButton.performClick();
        Host.run(500);
        Dialog connected = ShadowDialog.getLatestDialog();
        assertNotNull(Casting.withText(connected.getWindow().getDecorView(), "Living Room TV"));
        connected.findViewById(R.id.disconnect).performClick();
        assertTrue(Casting.until(() -> screen.beamer == null && screen.connectedDevice == null));
        assertFalse(connected.isShowing());
    }

    /** C3: a TV that goes away while connected is reported lost; the screen shows not connected. */
    @Test
    public void aTvThatGoesAwayIsShownLost() throws Exception {
        CastingAct screen = openPicker(null);
        // This TV has no PIN, so the test waits only for the connection after the row tap, with no
        // PIN prompt to fill.
        tvRow(screen).performClick();
        assertTrue(Casting.until(() -> screen.beamer != null));
        assertTrue(Player.shows(screen.binding.castButton, R.drawable.ic_screen_cast_on));

        tv.stop();
        assertTrue(Casting.until(() -> screen.beamer == null && screen.connectedDevice == null));
        assertTrue(Player.shows(screen.binding.castButton, R.drawable.ic_screen_cast));
    }

    private CastingAct openPicker(String pin) throws Exception {
        tv = Host.tv("Living Room TV", pin);
        services = Host.services();
        this.screen = Casting.open(folder.getRoot());
        // The local name shadows the controller field with its activity; the field keeps the
        // controller for stop.
        CastingAct screen = this.screen.get();
        screen.binding.castButton.performClick();
        // Waits for discovery to put the TV's row in the picker.
        assertTrue(Casting.until(() -> tvRow(screen) != null));
        return screen;
    }

    private static View tvRow(CastingAct screen) {
        // Until the picker dialog exists there is no row, and null keeps the caller polling.
        if (screen.discoveryDialog.mainDialog == null) {
            return null;
        }
        View name = Casting.withText(screen.discoveryDialog.mainDialog.getWindow().getDecorView(), "Living Room TV");
        // The row is the name label's parent, and clicks go to it.
        return name == null ? null : (View) name.getParent();
    }

    private static void pair(CastingAct screen, String pin) {
        tvRow(screen).performClick();
        // The row tap opens the PIN prompt as an AlertDialog; the wait covers its appearance on
        // the looper.
        assertTrue(Casting.until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The first EditText found depth-first in the prompt takes the PIN, then the positive
        // button submits it; 1500 ms of app time lets the pairing answer arrive.
        editText(dialog.getWindow().getDecorView()).setText(pin);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.run(1500);
    }

    private static EditText editText(View view) {
        // The search is depth-first and returns the first EditText, or null when the tree has
        // none.
        if (view instanceof EditText) {
            return (EditText) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = editText(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static byte[] read(InputStream in) throws Exception {
        // The stream is closed after all bytes are read.
        try (InputStream stream = in) {
            return stream.readAllBytes();
        }
    }
}
