package app.casting;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import app.connection.DeviceDiscovery;
import discovery.DeviceDiscoveryDialog;
import standin.tv.StandInTv;
import testhost.Host;

/** The video and audio screens as home opens them; media files with a play length; the lists and the picker. */
final class Player {
    private Player() {
    }

    static <T extends Activity> ActivityController<T> open(Class<T> screen, File media) {
        // A new app start: no devices from an earlier test's discovery (the list is process-wide).
        DeviceDiscovery.discoveredDevices.clear();
        Host.wifi(true);
        Host.grantPermissions();
        Host.mediaStore(media);
        ActivityController<T> controller = Robolectric.buildActivity(screen).setup();
        Host.run(1500);
        return controller;
    }

    /** An MP4 whose header gives this play length; later files are older. */
    static File mp4(File folder, String path, int seconds, int order) throws IOException {
        ByteBuffer b = ByteBuffer.allocate(52);
        b.putInt(16).put("ftypisom".getBytes()).putInt(0);
        b.putInt(36).put("moov".getBytes()).putInt(28).put("mvhd".getBytes()).putInt(0).putInt(0).putInt(0).putInt(1000).putInt(seconds * 1000);
        return write(folder, path, b.array(), order);
    }

    /** A WAV of 8000 bytes a second; later files are older. */
    static File wav(File folder, String path, int seconds, int order) throws IOException {
        ByteBuffer b = ByteBuffer.allocate(44 + seconds * 8000).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(36 + seconds * 8000).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8).put("data".getBytes()).putInt(seconds * 8000);
        return write(folder, path, b.array(), order);
    }

    private static File write(File folder, String path, byte[] bytes, int order) throws IOException {
        File file = new File(folder, path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
        file.setLastModified(1_700_000_000_000L - order * 60_000L);
        return file;
    }

    /** The shown list under root that has rows. */
    static RecyclerView list(View root) {
        if (!root.isShown()) {
            return null;
        }
        if (root instanceof RecyclerView && ((RecyclerView) root).getAdapter() != null && ((RecyclerView) root).getAdapter().getItemCount() > 0) {
            return (RecyclerView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            RecyclerView found = list(((ViewGroup) root).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The list on the pager's current page. */
    static RecyclerView page(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getCurrentItem() * pager.getWidth()) {
                return list(pager.getChildAt(i));
            }
        }
        return null;
    }

    /** Whether the image view shows this drawable resource. */
    static boolean shows(android.widget.ImageView view, int drawable) {
        return org.robolectric.Shadows.shadowOf(view.getDrawable()).getCreatedFromResId() == drawable;
    }

    static void tapRow(RecyclerView list, int position) {
        list.scrollToPosition(position);
        Host.run(200);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        Host.run(500);
    }

    /** Drags the first row by its handle down past the second, as a finger would. */
    static void dragFirstRowDown(RecyclerView list, int handleId) {
        View row = list.getChildAt(0);
        View handle = row.findViewById(handleId);
        float x = row.getLeft() + handle.getLeft() + handle.getWidth() / 2f;
        float y = row.getTop() + handle.getTop() + handle.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 6; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x, y + i * row.getHeight() / 4f, 0));
            Host.run(100);
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, y + 1.5f * row.getHeight(), 0));
        Host.run(500);
    }

    /** Picks the stand-in TV in the shown device picker and waits for the connection. */
    static void pickTv(DeviceDiscoveryDialog picker, StandInTv tv) {
        Casting.until(() -> picker.mainDialog != null
                && Casting.withText(picker.mainDialog.getWindow().getDecorView(), tv.getName()) != null);
        ((View) Casting.withText(picker.mainDialog.getWindow().getDecorView(), tv.getName()).getParent()).performClick();
        Host.run(2000);
    }
}
