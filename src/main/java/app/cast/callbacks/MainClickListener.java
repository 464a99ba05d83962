/*
 * Sends each click on the main screen to its action, and the mode given at construction picks the
 * button. The actions are completing an update, subscription, settings, mirroring, photo casting,
 * showing an ad, video casting, audio casting, the how-to-use screen, and Wi-Fi. Most modes share
 * a 500 ms debounce through the activity's lastClickTime, so a click on one of those buttons
 * blocks the others for that time. The media modes first record the type in selectedType, then
 * check media permission and Wi-Fi. They then open the casting screen, show the Wi-Fi dialog,
 * request permission with a follow-up handler, or show the permission dialog.
 */
package app.cast.callbacks;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import app.core.MultiTask;
import app.connection.AppUtils;
import app.connection.ContextUtils;
import ads.AdLoader;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.play.core.appupdate.AppUpdateManager;

import zenrevo.screencast.screen.mirroring.tvscreencast.R;
import zenrevo.screencast.screen.mirroring.tvscreencast.subscription.SubscriptionActivity;
import zenrevo.screencast.screen.mirroring.tvscreencast.ui.activities.ActivityHowToUse;
import zenrevo.screencast.screen.mirroring.tvscreencast.ui.activities.AudioCastActivity;
import zenrevo.screencast.screen.mirroring.tvscreencast.ui.activities.CastingAct;
import zenrevo.screencast.screen.mirroring.tvscreencast.ui.activities.MainActivity;
import zenrevo.screencast.screen.mirroring.tvscreencast.ui.activities.MirroringAct;
import zenrevo.screencast.screen.mirroring.tvscreencast.ui.activities.SettingsActivity;
import zenrevo.screencast.screen.mirroring.tvscreencast.ui.activities.VideoCastActivity;

public final class MainClickListener implements View.OnClickListener {

    public final MainActivity activity;

    /**
     * Values 0 to 7 and 9 have their own case, and every other value falls to the Wi-Fi branch.
     */
    public final int mode;

    @Override
    public void onClick(View view) {

        switch (mode) {

            case 0:

                MainActivity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                AppUpdateManager appUpdateManager = activity.appUpdateManager;
                if (appUpdateManager != null) {
                    // Installs an update already downloaded by a flexible update flow, and without
                    // a manager the click does nothing.
                    appUpdateManager.completeUpdate();
                }
                break;

            case 1:

                activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                long currentTimeMillis = System.currentTimeMillis();
                // For example, with lastClickTime 1000 and a click at 1300, 300 < 500, so the
                // click is dropped and lastClickTime stays 1000.
                if (currentTimeMillis - activity.lastClickTime >= 500L) {
                    activity.lastClickTime = currentTimeMillis;
                    // The subscription screen opens only when online, and otherwise a
                    // not-connected toast is shown.
                    if (ContextUtils.isOnline(activity)) {
                        activity.startActivity(new Intent(activity, SubscriptionActivity.class));
                    } else {
                        ContextUtils.showToast(activity, R.string.internet_not_connected);
                    }

                }
                break;
            case 2:

                activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                currentTimeMillis = System.currentTimeMillis();
                if (currentTimeMillis - activity.lastClickTime >= 500L) {
                    activity.lastClickTime = currentTimeMillis;
                    activity.startActivity(new Intent(activity, SettingsActivity.class));
                }
                break;
            case 3:

                activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                currentTimeMillis = System.currentTimeMillis();
                if (currentTimeMillis - activity.lastClickTime >= 500L) {
                    activity.lastClickTime = currentTimeMillis;
                    activity.startActivity(new Intent(activity, MirroringAct.class));
                }
                break;

            case 4:

                activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // selectedType is set before the debounce check, so even a dropped click changes
                // it.
                activity.selectedType = 0;
                currentTimeMillis = System.currentTimeMillis();
                if (currentTimeMillis - activity.lastClickTime >= 500L) {
                    activity.lastClickTime = currentTimeMillis;
                    // With permission held, Wi-Fi opens CastingAct. Without Wi-Fi, multiTaskDialog
                    // is set up, gets its listeners, and is shown if needed.
                    if (AppUtils.checkMediaPermissions(activity, 0)) {
                        if (ContextUtils.isWifiConnected(activity)) {

                            Intent intent = new Intent(activity, CastingAct.class);
                            // The same extra string is passed to showPermissionDialog in the
                            // branches below.
                            intent.putExtra("display_type", "0x98a");
                            activity.startActivity(intent);

                        } else {
                            MultiTask multiTask = activity.multiTaskDialog;
                            if (multiTask != null) {
                                multiTask.showDialog(activity);
                                multiTask.setClickListeners();
                                multiTask.showIfNeeded();
                            }
                        }
                    } else if (Build.VERSION.SDK_INT > 32) {

                        // With READ_MEDIA_VIDEO held, the activity calls requestMediaPermission
                        // with the selected type and CastingStartHandler as the follow-up.
                        if (AppUtils.hasPermission(activity, "android.permission.READ_MEDIA_VIDEO")) {

                            activity.requestMediaPermission(activity.selectedType, new CastingStartHandler(activity));
                        } else {

                            // Otherwise the permission dialog is prepared with this mode's tag and
                            // then shown, and each read of the field is null-checked.
                            MultiTask multiTask = activity.permissionDialog;
                            if (multiTask != null) {
                                multiTask.showPermissionDialog(activity, "0x98a");
                            }
                            multiTask = activity.permissionDialog;
                            if (multiTask != null) {
                                multiTask.showIfNeeded();
                            }
                        }
                    } else {
                        MultiTask multiTask = activity.permissionDialog;
                        if (multiTask != null) {
                            multiTask.showPermissionDialog(activity, "0x98a");
                        }
                        multiTask = activity.permissionDialog;
                        if (multiTask != null) {
                            multiTask.showIfNeeded();
                        }
                    }
                }
                break;
            case 5:

                activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                currentTimeMillis = System.currentTimeMillis();
                if (currentTimeMillis - activity.lastClickTime >= 500L) {
                    activity.lastClickTime = currentTimeMillis;
                    // Shows an ad through AdLoader, debounced like the other buttons.
                    AdLoader.showAd(activity);
                }
                break;
            case 6:
                activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.selectedType = 1;
                currentTimeMillis = System.currentTimeMillis();
                if (currentTimeMillis - activity.lastClickTime >= 500L) {
                    activity.lastClickTime = currentTimeMillis;
                    // The video mode follows the photo flow, but opens VideoCastActivity through
                    // AdLoader.showAdThen and tags its permission dialog with its own string.
                    if (AppUtils.checkMediaPermissions(activity, 1)) {
                        if (ContextUtils.isWifiConnected(activity)) {
                            AdLoader.showAdThen(activity, VideoCastActivity.class);
                        } else {
                            MultiTask multiTask = activity.multiTaskDialog;
                            if (multiTask != null) {
                                multiTask.showDialog(activity);
                                multiTask.setClickListeners();
                                multiTask.showIfNeeded();
                            }
                        }
                    } else if (Build.VERSION.SDK_INT > 32) {
                        // On Android 13 or later this branch checks READ_MEDIA_IMAGES and hands
                        // MainVideoCastNavigator to requestMediaPermission.
                        if (AppUtils.hasPermission(activity, "android.permission.READ_MEDIA_IMAGES")) {
                            activity.requestMediaPermission(activity.selectedType, new MainVideoCastNavigator(activity));
                        } else {
                            MultiTask multiTask = activity.permissionDialog;
                            if (multiTask != null) {
                                multiTask.showPermissionDialog(activity, "0saf");
                            }
                            multiTask = activity.permissionDialog;
                            if (multiTask != null) {
                                multiTask.showIfNeeded();
                            }
                        }
                    } else {

                        MultiTask multiTask = activity.permissionDialog;
                        if (multiTask != null) {
                            multiTask.showPermissionDialog(activity, "0saf");
                        }
                        multiTask = activity.permissionDialog;
                        if (multiTask != null) {
                            multiTask.showIfNeeded();
                        }
                    }
                }
                break;
            case 7:
                activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.selectedType = 2;
                currentTimeMillis = System.currentTimeMillis();
                if (currentTimeMillis - activity.lastClickTime >= 500L) {
                    activity.lastClickTime = currentTimeMillis;
                    // The audio mode has no SDK branch. Without permission it always shows the
                    // permission dialog with its tag, and with permission, Wi-Fi opens
                    // AudioCastActivity through showAdThen.
                    if (AppUtils.checkMediaPermissions(activity, 2)) {
                        if (ContextUtils.isWifiConnected(activity)) {
                            AdLoader.showAdThen(activity, AudioCastActivity.class);
                        } else {
                            MultiTask multiTask = activity.multiTaskDialog;
                            if (multiTask != null) {
                                multiTask.showDialog(activity);
                                multiTask.setClickListeners();
                                multiTask.showIfNeeded();
                            }
                        }
                    } else {
                        MultiTask multiTask = activity.permissionDialog;
                        if (multiTask != null) {
                            multiTask.showPermissionDialog(activity, "4$32");
                        }
                        multiTask = activity.permissionDialog;
                        if (multiTask != null) {
                            multiTask.showIfNeeded();
                        }
                    }
                }
                break;
            case 9:
                activity = this.activity;
                currentTimeMillis = System.currentTimeMillis();
                if (currentTimeMillis - activity.lastClickTime >= 500L) {
                    activity.lastClickTime = currentTimeMillis;
                    // Opens the how-to-use screen, debounced like the others.
                    activity.startActivity(new Intent(activity, ActivityHowToUse.class));
                }
                break;
            // Mode 8 hides ads and turns Wi-Fi on, with no click interval.
            default:
                activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // There is no debounce and no lastClickTime update here, so this click never
                // delays the other buttons.
                activity.setAdsVisible(false);
                AppUtils.enableWifi(activity);
                break;
        }
    }

    /**
     * The switch has only a default branch, so every mode is stored exactly as given.
     */
    public MainClickListener(MainActivity activity, int mode) {
        switch (mode) {
            default:
                this.mode = mode;
                this.activity = activity;
                break;
        }

    }

}
