/*
 * Handles the photo casting controls of the casting screen: slideshow play or stop, next, and
 * previous. One class serves all three, and the mode given at construction picks the branch that
 * onClick runs. Every branch works on activity fields that the activity also reads, such as
 * currentIndex, slideshowTimer, slideshowState, slideshowRunning and lastClickTime. Each branch
 * ends by changing the shown photo or the slideshow timer. Next and previous are rate limited by
 * the activity's clickIntervalMs, while play is not.
 */
package app.cast.callbacks;

import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;

import java.util.Timer;
import java.util.Vector;

import app.core.MultiTask;
import app.media.PhonePhoto;
import app.media.PhotoAlbum;
import app.connection.AppUtils;
import app.connection.ContextUtils;
import kotlin.jvm.internal.Ref;
import discovery.DeviceDiscoveryDialog;
import kotlin.jvm.internal.Intrinsics;
import databinding.CastingBinding;
import androidx.core.content.res.ResourcesCompat;

import zenrevo.screencast.screen.mirroring.tvscreencast.R;
import zenrevo.screencast.screen.mirroring.tvscreencast.ui.activities.CastingAct;
import zenrevo.screencast.screen.mirroring.tvscreencast.utils.DisplayDiscoverService;

public final class CastingControlClickListener implements View.OnClickListener {

    public final CastingAct activity;

    /**
     * Cast to PhotoAlbum wherever a branch needs the photos, so any other type throws
     * ClassCastException at that point.
     */
    public final Object data;

    /**
     * Fixed at construction, so one listener instance always drives the same control.
     */
    public final int mode;

    @Override
    public final void onClick(View view) {

        // mode 0 toggles the slideshow, mode 1 shows the next photo, any other mode the previous one
        switch (mode) {
            case 0:
                CastingAct activity = this.activity;
                Object data = this.data;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Any click on play clears the pending-click flag, whatever the checks below
                // decide.
                if (activity.clickPending) {
                    activity.clickPending = false;
                }
                // The checks run in order. Without Wi-Fi the Wi-Fi dialog is shown. If the
                // discovery service is not running, it is bound and discovery opens. With no
                // connected device a toast is shown. Only when all three pass does the slideshow
                // toggle.
                if (ContextUtils.isWifiConnected(activity)) {
                    if (AppUtils.isServiceRunning(activity, DisplayDiscoverService.class)) {
                        if (activity.connectedDevice != null) {
                            // A slideshowState of 0 starts the slideshow and 1 stops it. Any other
                            // value does nothing.
                            int slideshowState = activity.slideshowState;
                            if (slideshowState == 0) {
                                activity.slideshowRunning = Boolean.TRUE;
                                CastingBinding binding = activity.binding;
                                ImageView playBtn = null;
                                // An unset binding throws UninitializedPropertyAccessException
                                // here, so the click ends before any timer is scheduled.
                                if (binding == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                }

                                playBtn = binding.playButton;
                                Resources resources = activity.getResources();
                                playBtn.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.ic_stopagain, null));
                                // The task gets the album size and a mutable counter that starts
                                // one past the shown photo. For example, shown index 3 in a
                                // 10-photo album gives a counter of 4 and a size of 10.
                                int size = ((PhotoAlbum) data).getAlbumPhotos().size();
                                Ref.IntRef intRef = new Ref.IntRef();
                                Integer index = activity.currentIndex;
                                // currentIndex must already be set, because a null here throws.
                                Intrinsics.checkNotNull(index);
                                intRef.element = index.intValue() + 1;
                                // A timer is built only when none is held, and Timer(false) runs
                                // its tasks on a non-daemon thread.
                                if (activity.slideshowTimer == null) {
                                    activity.slideshowTimer = new Timer(false);
                                }
                                SlideshowTask slideshowTask = new SlideshowTask(intRef, size, activity, data);
                                Timer timer = activity.slideshowTimer;
                                if (timer != null) {
                                    // The first tick comes 5 s after the click, then one every 6
                                    // s. slideshowState only becomes 1 if a timer exists to run the
                                    // task.
                                    timer.scheduleAtFixedRate(slideshowTask, 5000L, 6000L);
                                    activity.slideshowState = 1;
                                }
                            } else if (slideshowState == 1) {
                                // A cancelled Timer cannot schedule again, so the field is cleared
                                // here and the next start builds a new one.
                                Timer timer = activity.slideshowTimer;
                                if (timer != null) {
                                    timer.cancel();
                                    activity.slideshowTimer = null;
                                    activity.slideshowRunning = Boolean.FALSE;
                                    CastingBinding binding = activity.binding;
                                    ImageView playBtn = null;
                                    if (binding == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    }

                                    playBtn = binding.playButton;
                                    Resources resources = activity.getResources();
                                    playBtn.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.ic_play, null));
                                }

                                // slideshowState goes back to 0 even when no timer was held, so
                                // the next click starts a slideshow again.
                                activity.runOnUiThread(NoOpRunnable.INSTANCE);
                                activity.slideshowState = 0;
                            }
                        } else {
                            ContextUtils.showToast(activity, "Device not connected");
                        }
                    } else {
                        // Without the discovery service, the click binds it and opens device
                        // discovery when the dialog exists, instead of toggling the slideshow.
                        activity.getViewModel().bindDiscoveryService(activity);

                        if (activity.discoveryDialog != null) {
                            DeviceDiscoveryDialog discoveryDialog = activity.discoveryDialog;
                            discoveryDialog.showDialog(activity, null);
                        }
                    }
                } else {
                    // Without Wi-Fi, the activity's Wi-Fi dialog is shown if it has one.
                    MultiTask multiTask = activity.wifiDialog;
                    if (multiTask != null) {
                        multiTask.showIfNeeded();
                    }
                }
                break;

            case 1:
                activity = this.activity;
                data = this.data;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                long currentTimeMillis = System.currentTimeMillis();
                // Clicks closer together than clickIntervalMs are ignored. lastClickTime is
                // updated only when Wi-Fi is connected, so a click without Wi-Fi does not restart
                // the interval.
                if (currentTimeMillis - activity.lastClickTime >= activity.clickIntervalMs) {
                    if (ContextUtils.isWifiConnected(activity)) {
                        activity.lastClickTime = currentTimeMillis;
                        if (activity.clickPending) {
                            activity.clickPending = false;
                        }
                        // Stepping by hand sets slideshowRunning to FALSE, and slideshowTimer and
                        // slideshowState are left as they are.
                        activity.slideshowRunning = Boolean.FALSE;
                        Integer index = activity.currentIndex;
                        Intrinsics.checkNotNull(index);
                        int intValue = index.intValue();

                        PhotoAlbum album = (PhotoAlbum) data;
                        // The branch moves forward only when a later photo exists. In a 10-photo
                        // album, index 8 shows index 9, and index 9 does nothing.
                        if (intValue < album.getAlbumPhotos().size() - 1) {
                            // Any exception while posting, including an unset binding, is printed,
                            // and the next photo is still shown below.
                            try {
                                CastingBinding binding = activity.binding;
                                if (binding == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                }

                                binding.photoContainer.post(new CastingActRunnable(activity, 1));
                            }
                            catch (Exception exception) {
                                exception.printStackTrace();
                            }
                            Vector<PhonePhoto> albumPhotos = album.getAlbumPhotos();
                            Integer photoIndex = activity.currentIndex;
                            Intrinsics.checkNotNull(photoIndex);
                            // The photo fetched and the index passed to showPhoto are both
                            // currentIndex + 1, read fresh from the activity.
                            Object obj = albumPhotos.get(photoIndex.intValue() + 1);
                            Intrinsics.checkNotNullExpressionValue(obj, "any.albumPhotos[next(currentindex!!)]");
                            PhonePhoto phonePhoto = (PhonePhoto) obj;
                            Integer shownIndex = activity.currentIndex;
                            Intrinsics.checkNotNull(shownIndex);
                            activity.showPhoto(phonePhoto, shownIndex.intValue() + 1);
                        }
                    } else {
                        MultiTask multiTask = activity.wifiDialog;
                        if (multiTask != null) {
                            multiTask.showIfNeeded();
                        }
                    }
                }
                break;

            default:
                activity = this.activity;
                data = this.data;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                currentTimeMillis = System.currentTimeMillis();
                // Unlike next, this branch always records lastClickTime and runs without a Wi-Fi
                // check.
                if (currentTimeMillis - activity.lastClickTime >= activity.clickIntervalMs) {
                    activity.lastClickTime = currentTimeMillis;
                    if (activity.clickPending) {
                        activity.clickPending = false;
                    }
                    activity.slideshowRunning = Boolean.FALSE;
                    Integer index = activity.currentIndex;
                    // At the first photo there is nothing before it, so the click ends here. A
                    // null index passes this check and throws at checkNotNull below.
                    if (index != null && index.intValue() == 0) {
                        return;
                    }
                    Integer checkedIndex = activity.currentIndex;
                    if (checkedIndex != null && checkedIndex.intValue() == 0) {
                        return;
                    }
                    try {
                        CastingBinding binding = activity.binding;
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                        }

                        // As in the forward step, errors while posting CastingActRunnable with 0
                        // are printed and the step goes on.
                        binding.photoContainer.post(new CastingActRunnable(activity, 0));
                    }
                    catch (Exception exception) {

                        exception.printStackTrace();
                    }
                    Vector<PhonePhoto> albumPhotos = ((PhotoAlbum) data).getAlbumPhotos();
                    Integer photoIndex = activity.currentIndex;
                    Intrinsics.checkNotNull(photoIndex);
                    // For example, currentIndex 3 fetches the photo at index 2 and passes 2 to
                    // showPhoto.
                    Object obj = albumPhotos.get(photoIndex.intValue() - 1);
                    Intrinsics.checkNotNullExpressionValue(obj, "any.albumPhotos[previous(currentindex!!)]");
                    PhonePhoto phonePhoto = (PhonePhoto) obj;
                    Integer shownIndex = activity.currentIndex;
                    Intrinsics.checkNotNull(shownIndex);
                    activity.showPhoto(phonePhoto, shownIndex.intValue() - 1);
                }
                break;
        }
    }

    public CastingControlClickListener(CastingAct activity, Object data, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.data = data;

    }
}
