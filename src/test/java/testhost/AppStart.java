package testhost;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayDeque;
import java.util.Deque;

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
 * stand-in TV on loopback and the media store over a folder, runs the main looper, taps the given views (by id name;
 * "back" presses Back), saves a PNG of each screen shown to target/screens/ and prints the texts on it.
 * Settings (system properties): start.media (folder), start.taps (comma-separated id names), start.tv.pin,
 * start.wait (app time in ms the looper runs after each start and tap; default 12000, the splash waits 10 s for ads).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    private final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();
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
        StandInTv tv = Host.tv("Living Room TV", System.getProperty("start.tv.pin"));
        try {
            Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(Host.app().getPackageName());
            ResolveInfo info = Host.app().getPackageManager().resolveActivity(launcher, 0);
            open(launcher.setClassName(Host.app(), info.activityInfo.name));
            show();
            for (String tap : System.getProperty("start.taps", "").split(",")) {
                if (!tap.isEmpty()) {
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
        Host.run(Long.getLong("start.wait", 12000));
    }

    private void tap(String name) throws ClassNotFoundException {
        Activity activity = screens.peek().get();
        System.out.println("== tap " + name);
        if (name.equals("back")) {
            activity.onBackPressed();
        } else {
            int id = activity.getResources().getIdentifier(name, "id", activity.getPackageName());
            Dialog dialog = ShadowDialog.getLatestDialog();
            View view = dialog != null && dialog.isShowing() ? dialog.findViewById(id) : null;
            if (view == null) {
                view = activity.findViewById(id);
            }
            if (view == null) {
                System.out.println("   no view '" + name + "' on this screen");
                return;
            }
            view.performClick();
        }
        Host.run(Long.getLong("start.wait", 12000));
    }

    /** Follows started and finished activities, then saves and prints the screen on top. */
    private void show() throws ClassNotFoundException, IOException {
        Intent next;
        while ((next = shadowOf(Host.app()).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && next.getComponent().getPackageName().equals(Host.app().getPackageName())) {
                open(next);
            } else {
                System.out.println("== the app asked the system for: " + next);
            }
        }
        while (screens.size() > 1 && screens.peek().get().isFinishing()) {
            Activity done = screens.pop().get();
            try {
                // As Android does, the screen below gets the result of a screen it started for one.
                shadowOf(screens.peek().get()).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
                Host.run(Long.getLong("start.wait", 12000));
            } catch (NullPointerException notStartedForResult) {
                // no result expected
            }
        }
        Activity activity = screens.peek().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView();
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
