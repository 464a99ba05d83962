package app.casting;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.koin.core.KoinApplication;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import app.connection.DeviceDiscovery;
import app.photo.PhotoModuleKt;
import testhost.Host;
import zenrevo.screencast.screen.mirroring.tvscreencast.ui.activities.CastingAct;

/** The photo screen as home opens it, on Wi-Fi with the media store over a folder; and view lookups. */
final class Casting {
    private Casting() {
    }

    /** Opens the photo screen as home does. */
    static ActivityController<CastingAct> open(File media) {
        if (GlobalContext.INSTANCE.getOrNull() == null) {
            GlobalContext.INSTANCE.startKoin(KoinApplication.Companion.init().modules(PhotoModuleKt.getPhotoModule()));
        }
        // A new app start: no devices from an earlier test's discovery (the list is process-wide).
        DeviceDiscovery.discoveredDevices.clear();
        Host.wifi(true);
        Host.grantPermissions();
        Host.mediaStore(media);
        Intent intent = new Intent(Host.app(), CastingAct.class).putExtra("display_type", "0x98a");
        ActivityController<CastingAct> screen = Robolectric.buildActivity(CastingAct.class, intent).setup();
        Host.run(1500);
        return screen;
    }

    /** A file of this size under the folder; later files are older (the media store lists the newest first). */
    static File file(File folder, String path, int size) throws IOException {
        File file = new File(folder, path);
        file.getParentFile().mkdirs();
        byte[] bytes = new byte[size];
        for (int i = 0; i < size; i++) {
            bytes[i] = (byte) (i * 7 + size);
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
        file.setLastModified(1_700_000_000_000L - size * 1000L);
        return file;
    }

    /** The shown view whose text is this, under root. */
    static View withText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Waits (app time) until the condition holds, at most ten seconds. */
    static boolean until(java.util.function.BooleanSupplier condition) {
        return until(condition, 10);
    }

    static boolean until(java.util.function.BooleanSupplier condition, int seconds) {
        for (int i = 0; i < seconds * 5 && !condition.getAsBoolean(); i++) {
            Host.run(200);
        }
        return condition.getAsBoolean();
    }

    static String notificationText() {
        android.app.Notification n = shadowOf(Host.app().getSystemService(android.app.NotificationManager.class))
                .getAllNotifications().stream().findFirst().orElse(null);
        return n == null ? null : String.valueOf(n.extras.getCharSequence(android.app.Notification.EXTRA_TEXT));
    }
}
