package testhost;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import standin.tv.StandInTv;

/**
 * The start: runs the app under Robolectric as Android would. It starts the manifest's launcher activity with the
 * stand-in TV on loopback and the media store over a folder, runs the main looper, taps the given views (by id name
 * or shown text, NAME#N for the Nth match; "back" presses Back; "type:TEXT" types into the shown text field;
 * "wifi-off", "wifi-on" and "tv-off" are the host's actions), saves a PNG of each screen shown to target/screens/
 * and prints the texts on it and the TV's state.
 * Settings (system properties): start.media (folder), start.taps (comma-separated taps), start.tv.pin,
 * start.wait (app time in ms the looper runs after each start and tap; default 12000, the splash waits 10 s for ads).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xhdpi", shadows = HostServices.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    private static final long WAIT = Long.getLong("start.wait", 12000);
    private final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();
    /** Results of finished screens, for the screen below, which gets them when it is on top again. */
    private final Map<Activity, List<Activity>> results = new HashMap<>();
    private StandInTv tv;
    private boolean tvOff;
    private int shot;


    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(AppStart.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        Host.wifi(true);
        Host.grantPermissions();
        Host.mediaStore(new File(System.getProperty("start.media", "target/media")));
        tv = Host.tv("Living Room TV", System.getProperty("start.tv.pin"));
        try {
            Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(Host.app().getPackageName());
            ResolveInfo info = Host.app().getPackageManager().resolveActivity(launcher, 0);
            open(launcher.setClassName(Host.app(), info.activityInfo.name));
            show();
            for (String tap : System.getProperty("start.taps", "").split(",")) {
                if (!tap.isEmpty() && !screens.isEmpty()) {
                    tap(tap.trim());
                    show();
                }
            }
        } finally {
            tv.stop();
        }
    }

    @SuppressWarnings("unchecked")
    private void open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        screens.push(Robolectric.buildActivity(type, intent).setup());
        Host.run(WAIT);
    }

    private void tap(String tap) {
        Activity activity = screens.peek().get();
        System.out.println("== tap " + tap);
        Dialog dialog = shown();
        if (tap.equals("back") && dialog != null) {
            // Back goes to the dialog on top, as the key would.
            dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        } else if (tap.equals("back")) {
            activity.onBackPressed();
        } else if (tap.equals("wifi-off") || tap.equals("wifi-on")) {
            Host.wifi(tap.equals("wifi-on"));
        } else if (tap.startsWith("type:")) {
            // What a user types into the shown text field (a PIN).
            EditText field = field(dialog != null ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView());
            if (field == null) {
                System.out.println("   no text field on this screen");
                return;
            }
            field.setText(tap.substring(5));
        } else if (tap.equals("tv-off")) {
            tv.stop();
            tvOff = true;
        } else {
            // NAME or NAME#N: the Nth shown view (from 1) with this id name or text, in the shown dialog if it has one.
            int hash = tap.lastIndexOf('#');
            boolean numbered = hash > 0 && tap.substring(hash + 1).matches("[0-9]+");
            String name = numbered ? tap.substring(0, hash) : tap;
            int nth = numbered ? Integer.parseInt(tap.substring(hash + 1)) : 1;
            int id = activity.getResources().getIdentifier(name, "id", activity.getPackageName());
            List<View> found = new ArrayList<>();
            if (dialog != null) {
                find(dialog.getWindow().getDecorView(), id, name, found);
            }
            if (found.size() < nth) {
                found.clear();
                find(activity.getWindow().getDecorView(), id, name, found);
            }
            if (found.size() < nth) {
                System.out.println("   no view '" + tap + "' on this screen");
                return;
            }
            // A text taps its nearest clickable parent.
            View view = found.get(nth - 1);
            while (!view.isClickable() && view.getParent() instanceof View) {
                view = (View) view.getParent();
            }
            view.performClick();
        }
        Host.run(WAIT);
    }

    /** The newest dialog still showing over the screen on top. */
    private Dialog shown() {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            Context owner = dialogs.get(i).getContext();
            while (!(owner instanceof Activity) && owner instanceof ContextWrapper) {
                owner = ((ContextWrapper) owner).getBaseContext();
            }
            if (dialogs.get(i).isShowing() && owner == screens.peek().get()) {
                return dialogs.get(i);
            }
        }
        return null;
    }

    private static EditText field(View view) {
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = field(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return view instanceof EditText && view.isShown() ? (EditText) view : null;
    }

    private static void find(View view, int id, String name, List<View> found) {
        if (!view.isShown()) {
            return;
        }
        if ((id != 0 && view.getId() == id) || (view instanceof TextView && name.contentEquals(((TextView) view).getText()))) {
            found.add(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            find(((ViewGroup) view).getChildAt(i), id, name, found);
        }
    }

    /** Follows started and finished activities, then saves and prints the screen on top. */
    private void show() throws ClassNotFoundException, IOException {
        for (boolean changed = true; changed; ) {
            changed = false;
            Intent next;
            while ((next = shadowOf(Host.app()).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && next.getComponent().getPackageName().equals(Host.app().getPackageName())) {
                    open(next);
                    changed = true;
                } else {
                    System.out.println("== the app asked the system for: " + next);
                }
            }
            // As Android does, a finished screen is destroyed; the screen below gets its result once on top again.
            List<ActivityController<? extends Activity>> stack = new ArrayList<>(screens);
            for (int i = 0; i < stack.size(); i++) {
                Activity done = stack.get(i).get();
                if (done.isFinishing()) {
                    screens.remove(stack.get(i));
                    stack.get(i).pause().stop().destroy();
                    if (i + 1 < stack.size()) {
                        results.computeIfAbsent(stack.get(i + 1).get(), below -> new ArrayList<>()).add(done);
                    }
                    changed = true;
                }
            }
            if (changed) {
                Host.run(WAIT);
            }
            List<Activity> done = screens.isEmpty() ? null : results.remove(screens.peek().get());
            for (int i = 0; done != null && i < done.size(); i++) {
                try {
                    shadowOf(screens.peek().get()).receiveResult(done.get(i).getIntent(), shadowOf(done.get(i)).getResultCode(),
                            shadowOf(done.get(i)).getResultIntent());
                    Host.run(WAIT);
                    changed = true;
                } catch (NullPointerException notStartedForResult) {
                    // no result expected
                }
            }
        }
        if (screens.isEmpty()) {
            System.out.println("== no screen left: the app has closed");
            return;
        }
        Activity activity = screens.peek().get();
        Dialog dialog = shown();
        View root = dialog != null ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView();
        String name = String.format("%02d-%s%s", ++shot, activity.getClass().getSimpleName(), root == activity.getWindow().getDecorView() ? "" : "-dialog");
        File dir = new File("target/screens");
        dir.mkdirs();
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        System.out.println("== screen " + name);
        printTexts(root);
        // The TV as a person would look at it: what it shows or plays, and its sound.
        System.out.println(tvOff ? "   TV: off" : String.format("   TV: %s, \"%s\", %s, %d bytes, volume %d%s", tv.getState(),
                tv.getLastTitle(), tv.getLastMime(), tv.getLastByteCount(), tv.getVolume(), tv.isMuted() ? ", muted" : ""));
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            String id = "";
            try {
                id = view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId());
            } catch (RuntimeException noName) {
                // a view without an id from the resources
            }
            System.out.println("   " + id + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
