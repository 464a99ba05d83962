/*
 * Static Android helpers grouped in one class: checking and requesting Wi-Fi plus media
 * permissions, turning on Wi-Fi, loading and caching images, building share and feedback intents,
 * notification actions, content queries, immersive window flags and service and context liveness
 * checks. checkMediaPermissions and requestPermissions build the same four-entry permission list,
 * so a check after a request tests exactly what was asked for. requestPermissions reports back
 * through a caller-supplied Function1 once the system dialog returns. Nothing here keeps state
 * between calls apart from two public static flags.
 */
package app.connection;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;
import java.util.List;
import java.util.Arrays;

import zenrevo.screencast.screen.mirroring.tvscreencast.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AppUtils {
    /**
     * Plain static fields, not volatile, shared by all code in the process; nothing in this class
     * reads or writes them.
     */
    public static boolean connectionPending;
    public static boolean isPlaying;

    /**
     * Returns true only when all four permissions are granted: three Wi-Fi ones plus one media
     * permission picked by type. Example: type 1 on API 34 checks READ_MEDIA_VIDEO as the fourth,
     * while type 5 falls back to READ_EXTERNAL_STORAGE.
     */
    public static final boolean checkMediaPermissions(Activity activity, int type) {
        String[] permissions;
        // SDK above 32 means API 33 or newer, the level that splits media access into images,
        // video and audio permissions; older levels always use external storage.
        if (Build.VERSION.SDK_INT > 32) {
            permissions = new String[]{Manifest.permission.CHANGE_WIFI_STATE, Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.CHANGE_WIFI_MULTICAST_STATE, type == 0 ? Manifest.permission.READ_MEDIA_IMAGES : type == 1 ? Manifest.permission.READ_MEDIA_VIDEO : type == 2 ? Manifest.permission.READ_MEDIA_AUDIO : Manifest.permission.READ_EXTERNAL_STORAGE};
        } else {
            permissions = new String[]{Manifest.permission.CHANGE_WIFI_STATE, Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.CHANGE_WIFI_MULTICAST_STATE, Manifest.permission.READ_EXTERNAL_STORAGE};
        }
        // Each permission is checked once here for the log and again in the return line, so the
        // log shows the same four results in list order.
        Log.d("tag_media_perm", "checkPermissionsGrants: " + hasPermission(activity, permissions[0]) + "  " + hasPermission(activity, permissions[1]) + "  " + hasPermission(activity, permissions[2]) + "  " + hasPermission(activity, permissions[3]) + "} ");
        // Stops at the first permission that is not granted.
        return hasPermission(activity, permissions[0]) && hasPermission(activity, permissions[1]) && hasPermission(activity, permissions[2]) && hasPermission(activity, permissions[3]);
    }

    public static final void loadImage(Context context, ImageView imageView, String imagePath) {
        Intrinsics.checkNotNullParameter(imagePath, "imagePath");
        try {
            // Glide loads asynchronously, so this returns before the image appears; an exception
            // thrown while setting up the request is swallowed and never reaches the caller.
            Glide.with(context).asDrawable().load(imagePath).placeholder(0).into(imageView);
        } catch (Exception e) {
        }
    }

    /**
     * Asks for the same four permissions that checkMediaPermissions tests for this mediaType and
     * reports through onResult after the system dialog closes: 4 when all are granted, 2 when a
     * denial cannot be asked again, and no call at all otherwise.
     */
    public static final void requestPermissions(int mediaType, FragmentActivity activity, Function1<? super Integer, Unit> onResult) {
        try {
            final List list;
            if (Build.VERSION.SDK_INT > 32) {
                String[] permissions = new String[4];
                permissions[0] = Manifest.permission.CHANGE_WIFI_STATE;
                permissions[1] = Manifest.permission.ACCESS_WIFI_STATE;
                permissions[2] = Manifest.permission.CHANGE_WIFI_MULTICAST_STATE;
                permissions[3] = mediaType == 0 ? Manifest.permission.READ_MEDIA_IMAGES : mediaType == 1 ? Manifest.permission.READ_MEDIA_VIDEO : mediaType == 2 ? Manifest.permission.READ_MEDIA_AUDIO : Manifest.permission.READ_EXTERNAL_STORAGE;
                // A fixed-size list backed by the array; it always holds four entries on both
                // branches.
                list = Arrays.asList(permissions);
            } else {
                list = Arrays.asList(new String[]{Manifest.permission.CHANGE_WIFI_STATE, Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.CHANGE_WIFI_MULTICAST_STATE, Manifest.permission.READ_EXTERNAL_STORAGE});
            }

            // Reports the number of granted permissions
            final class GrantedListener extends Lambda implements Function1 {
                GrantedListener() {
                    super(1);
                }

                @Override
                public Object invoke(Object permissions) {
                    // The collection is always the four-entry request list, so a full grant
                    // reports 4, not a count taken from the result map.
                    Collection collection = (List) permissions;
                    Intrinsics.checkNotNullParameter(collection, "permissions");
                    onResult.invoke(collection.size());
                    return Unit.INSTANCE;
                }
            }

            // Reports the result code 2
            final class DeniedListener extends Lambda implements Function1 {
                DeniedListener() {
                    super(1);
                }

                @Override
                public Object invoke(Object permissions) {
                    Intrinsics.checkNotNullParameter((List) permissions, "it");
                    // Reports 2 however many permissions were refused.
                    onResult.invoke(2);
                    return Unit.INSTANCE;
                }
            }

            // The system's permission request; all granted reports the count, a denial that the
            // user made final reports 2, and a plain denial reports nothing.
            ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
            // Registering straight on the registry with a fixed key ties the launcher to no
            // lifecycle, so it must be unregistered by hand; the one-slot array lets the callback
            // reach the launcher before the assignment finishes.
            launcher[0] = activity.getActivityResultRegistry().register("KotlinPermission", new ActivityResultContracts.RequestMultiplePermissions(), granted -> {
                // Unregistered before handling the result so the registry entry is freed on every
                // path, including the one that reports nothing.
                launcher[0].unregister();
                // A result map with no entries also passes this test and so reports 4.
                if (!granted.containsValue(false)) {
                    new GrantedListener().invoke(list);
                    return;
                }
                for (String permission : granted.keySet()) {
                    // A refused permission for which no rationale should be shown is one the
                    // system will not ask about again; the first such entry ends the loop.
                    if (!granted.get(permission) && !activity.shouldShowRequestPermissionRationale(permission)) {
                        new DeniedListener().invoke(list);
                        return;
                    }
                }
            });
            // Converts the list to a four-element String array, the input the
            // RequestMultiplePermissions contract expects.
            launcher[0].launch((String[]) list.toArray(new String[0]));
        } catch (Throwable thrown) {
            // Rethrows the original throwable unchanged, checked ones included, rather than
            // wrapping it.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The pair's first value tells whether the step went ahead and the second whether the direct
     * WifiManager toggle was the route taken. A finishing activity gives (false,false); API 29 and
     * up gives (true,false) even if opening the panel failed; older levels give (true,true), or
     * (false,true) when the toggle throws.
     */
    public static final kotlin.Pair<Boolean, Boolean> enableWifi(Activity activity) {
        if (activity.isFinishing()) {
            return new kotlin.Pair<>(false, false);
        }
        // From API 29 ordinary apps cannot switch Wi-Fi on through WifiManager, so the user is
        // shown the system connectivity panel instead.
        if (Build.VERSION.SDK_INT >= 29) {
            try {
                activity.startActivityForResult(new Intent(Settings.Panel.ACTION_INTERNET_CONNECTIVITY), 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return new kotlin.Pair<>(true, false);
        }
        try {
            WifiManager wm = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            Intrinsics.checkNotNull(wm);
            // The boolean returned by setWifiEnabled is ignored; only an exception changes the
            // reported result.
            wm.setWifiEnabled(true);
            return new kotlin.Pair<>(true, true);
        } catch (Exception e) {
            e.printStackTrace();
            return new kotlin.Pair<>(false, true);
        }
    }

    /**
     * Opens a mail chooser with a subject built from the app name; any failure, such as no app
     * handling the intent, is only printed.
     */
    public static final void sendFeedback(Activity context) {
        Intrinsics.checkNotNullParameter(context, "context");
        try {
            Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
            emailIntent.setData(Uri.parse("mailto:feedback@mail.example?&subject= " + context.getString(R.string.app_name) + " - Feedback"));
            context.startActivity(Intent.createChooser(emailIntent, "Send feedback"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Formats a count of seconds as elapsed time, for example 75 gives "01:15" and 3725 gives
     * "1:02:05".
     */
    public static final String formatDuration(long seconds) {
        String formatted = DateUtils.formatElapsedTime(seconds);
        Intrinsics.checkNotNullExpressionValue(formatted, "formatElapsedTime(seconds)");
        return formatted;
    }

    /**
     * Returns null when the asset cannot be opened; decodeStream can also yield null when the data
     * is not a decodable image.
     */
    public static final Bitmap loadAssetBitmap(Context context, String filePath) {
        AssetManager assetManager = context.getAssets();
        Intrinsics.checkNotNullExpressionValue(assetManager, "context.assets");
        try {
            InputStream istr = assetManager.open(filePath);
            Intrinsics.checkNotNullExpressionValue(istr, "assetManager.open(filePath)");
            Bitmap bitmap = BitmapFactory.decodeStream(istr);
            istr.close();
            return bitmap;
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Writes bmp as a JPEG at quality 90 into the app cache under fName and returns its absolute
     * path, or null when any step throws, a null bitmap included.
     */
    public static final String saveBitmapToCache(Context context, Bitmap bmp, String fName) {
        Intrinsics.checkNotNullParameter(fName, "fName");
        try {
            File file = new File(context.getCacheDir(), fName);
            // Its return value is ignored; if the file already exists, the stream below truncates
            // and overwrites it.
            file.createNewFile();
            try (FileOutputStream fOut = new FileOutputStream(file)) {
                // JPEG keeps no alpha channel, so transparent pixels are not preserved in the
                // saved file.
                bmp.compress(Bitmap.CompressFormat.JPEG, 90, fOut);
                fOut.flush();
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            return null;
        }
    }

    public static final Notification.Action createNotificationAction(Context context, PendingIntent intent, int icon, String label) {
        return new Notification.Action.Builder(Icon.createWithResource(context, icon), label, intent).build();
    }

    /**
     * Reads the _data path and mime_type of the first row for uri and returns them as (path,
     * mimeType). The result is null when the query returns no cursor, a column is missing, there
     * are no rows, or either value is null, since each of these throws inside the try and is
     * swallowed.
     */
    public static final kotlin.Pair<String, String> queryFileInfo(Context context, Uri uri) {
        kotlin.Pair<String, String> fileInfo = null;
        Intrinsics.checkNotNullParameter(context, "context");
        String[] proj = {"_data", "mime_type"};
        Cursor cursor = context.getContentResolver().query(uri, proj, null, null, null);
        if (cursor != null) {
            try {
                int dataIndex = cursor.getColumnIndexOrThrow("_data");
                int mimeIndex = cursor.getColumnIndexOrThrow("mime_type");
                cursor.moveToFirst();
                String path = cursor.getString(dataIndex);
                Intrinsics.checkNotNullExpressionValue(path, "cursor.getString(columnIndex)");
                String mimeType = cursor.getString(mimeIndex);
                Intrinsics.checkNotNullExpressionValue(mimeType, "cursor.getString(mimeColumnIndex)");
                fileInfo = new kotlin.Pair<>(path, mimeType);
            } catch (Exception e) {
            }
        }
        // Runs after both success and a swallowed failure, so the cursor is closed on every path
        // that opened one.
        if (cursor != null) {
            cursor.close();
        }
        return fileInfo;
    }

    /**
     * Lets the window draw into short-edge display cutouts on API 28 and up, then adds the
     * immersive-sticky set of system UI flags to whatever flags the decor view already had. A
     * missing window or decor view skips the matching step rather than throwing.
     */
    public static final void setImmersiveMode(Activity activity) {
        if (Build.VERSION.SDK_INT >= 28) {
            Window window = activity.getWindow();
            WindowManager.LayoutParams params = window == null ? null : window.getAttributes();
            if (params != null) {
                params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            }
        }
        Integer oldUi = null;
        Window window = activity.getWindow();
        View winDecorView = window != null ? window.getDecorView() : null;
        if (winDecorView != null) {
            oldUi = Integer.valueOf(winDecorView.getSystemUiVisibility());
        }
        Window window2 = activity.getWindow();
        View wdv = window2 != null ? window2.getDecorView() : null;
        if (wdv != null && oldUi != null) {
            // OR-ing onto the old value keeps any flags already set, so repeated calls leave the
            // result unchanged.
            Integer newUi = oldUi | View.SYSTEM_UI_FLAG_LOW_PROFILE | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
            Window window3 = activity.getWindow();
            View decorView = window3 != null ? window3.getDecorView() : null;
            if (decorView != null) {
                decorView.setSystemUiVisibility(newUi.intValue());
            }
        }
    }

    /**
     * Matches running services by fully qualified class name. From API 26 getRunningServices lists
     * only the caller's own services, which is enough for checking this app's services.
     */
    public static final boolean isServiceRunning(Context context, Class<?> service) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        for (ActivityManager.RunningServiceInfo info : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (Intrinsics.areEqual(service.getName(), info.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    public static final boolean hasPermission(Activity activity, String permission) {
        Intrinsics.checkNotNullParameter(permission, "permissions");
        // Outside an incoming IPC call this checks the app's own grant.
        return activity.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Null gives false and any non-Activity context is treated as alive; an Activity counts only
     * while it is neither destroyed nor finishing.
     */
    public static final boolean isContextAlive(Context context) {
        if (context == null) {
            return false;
        }
        if (!(context instanceof Activity)) {
            return true;
        }
        Activity activity = (Activity) context;
        return !activity.isDestroyed() && !activity.isFinishing();
    }

    /**
     * Builds a plain-text share with the app name as subject and the share message plus a link
     * line as body; failures are swallowed without logging.
     */
    public static final void shareApp(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        try {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name));
            String string = context.getString(R.string.share_app_message);
            Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.share_app_message)");
            shareIntent.putExtra(Intent.EXTRA_TEXT, string + "\n https://link.example/app\n");
            context.startActivity(Intent.createChooser(shareIntent, context.getString(R.string.choose_one)));
        } catch (Exception e) {
        }
    }

    public static final void logMessage(String msg, Integer priority) {
        Intrinsics.checkNotNullParameter(msg, "message");
        if (priority != null) {
            priority.intValue();
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at runtime, so the original throwable is thrown as
        // is; the RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
