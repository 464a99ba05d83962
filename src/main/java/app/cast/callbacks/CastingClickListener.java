/*
 * One View.OnClickListener serves five unrelated click sites, picking its behaviour by the action
 * code each constructor fixes; owner, item and data hold that site's objects. Code 0 opens a photo
 * album in CastingAct's viewer, or the device discovery dialog when no TV is connected. Codes 1
 * and 4 forward an adapter item and its position to that adapter's callback. Code 2 restarts
 * device search in DeviceDiscoveryDialog, and code 3 launches a target through MultiTask's
 * permission callback and dismisses its dialog. Each click reads the owner's fields at click time,
 * so the owner's current state picks the path.
 */
package app.cast.callbacks;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import java.util.List;
import java.util.Timer;
import java.util.Vector;

import cast.AdController;
import app.devices.DevicePickerListener;
import ui.PermissionCallback;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;

import app.core.MultiTask;

import databinding.CastingBinding;

import discovery.DeviceDiscoveryDialog;
import discovery.DiscoveryRunnable;

import kotlin.jvm.internal.Ref;

import app.evdanex.MediaDisplayFragment;

import app.media.PhonePhoto;
import app.media.PhotoAlbum;
import app.media.SettingsItem;

import androidx.core.content.res.ResourcesCompat;

import app.ui.SettingsAdapter;

import app.support.SubscriptionUtil;

import kotlin.text.StringsKt;

import app.connection.AppUtils;
import app.connection.ContextUtils;

import zenrevo.screencast.screen.mirroring.tvscreencast.R;
import zenrevo.screencast.screen.mirroring.tvscreencast.helpers.RemoteConfigEngine;
import zenrevo.screencast.screen.mirroring.tvscreencast.ui.activities.CastingAct;
import zenrevo.screencast.screen.mirroring.tvscreencast.utils.DisplayDiscoverService;

public final class CastingClickListener implements View.OnClickListener {
    /**
     * Set only by the constructors, to 0 through 4; onClick treats any value other than 0 to 3 as
     * the media-adapter case.
     */
    public final int action;
    /**
     * Main payload, by action: the album, the settings item, the device Dialog, the target
     * activity string or the media item.
     */
    public final Object item;
    /**
     * Second payload, by action: the album's path parts list, a view holder, the Activity used for
     * strings, or the Dialog to dismiss.
     */
    public final Object data;
    /**
     * The object whose fields and callbacks the branch reads and changes: CastingAct,
     * SettingsAdapter, DeviceDiscoveryDialog, MultiTask or MediaAdapter.
     */
    public final Object owner;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int action = this.action;
        // Stays null unless the action 2 branch finds the start/stop button in mainDialog.
        ImageView imageView = null;
        if (action == 0) {
            CastingAct activity = (CastingAct) this.owner;
            Object album = this.item;
            // Cast without a check, so a non-List value throws ClassCastException before the null
            // checks below.
            List pathParts = (List) this.data;
            Intrinsics.checkNotNullParameter(activity, "this$0");
            Intrinsics.checkNotNullParameter(pathParts, "$spl");
            // Without Wi-Fi the click only shows the activity's wifi dialog, and lastClickTime is
            // left unchanged.
            if (ContextUtils.isWifiConnected(activity)) {
                long currentTimeMillis = System.currentTimeMillis();
                // Debounce for both the connected and unconnected paths. With an interval of 1000,
                // clicks at 4000 and 4600 ms give one open, because 600 < 1000. A third click at
                // 5100 is accepted, because 5100 - 4000 = 1100. Only accepted clicks move
                // lastClickTime.
                if (currentTimeMillis - activity.lastClickTime >= activity.clickIntervalMs) {
                    activity.lastClickTime = currentTimeMillis;
                    AdController adController = activity.beamer;
                    if (adController != null) {
                        // Non-subscribers get RemoteConfigEngine.activateIt with a
                        // CastingImagePreviewAdHandler before the viewer opens; subscribers skip
                        // it.
                        if (!SubscriptionUtil.isSubscribed(activity)) {
                            RemoteConfigEngine remoteConfigEngine = RemoteConfigEngine.INSTANCE;
                            remoteConfigEngine.activateIt(activity, new CastingImagePreviewAdHandler(activity));
                        }
                        // Every step re-reads activity.binding. A null at any step throws
                        // UninitializedPropertyAccessException and leaves the views changed so far
                        // in their new state.
                        CastingBinding castingBinding = activity.binding;
                        if (castingBinding != null) {
                            // Switches from the album list to the viewer.
                            castingBinding.albumsContainer.setVisibility(View.GONE);
                            CastingBinding castingBinding2 = activity.binding;
                            if (castingBinding2 != null) {
                                castingBinding2.viewerContainer.setVisibility(View.VISIBLE);
                                CastingBinding castingBinding3 = activity.binding;
                                if (castingBinding3 != null) {
                                    castingBinding3.viewPager.setVisibility(View.VISIBLE);
                                    CastingBinding castingBinding4 = activity.binding;
                                    if (castingBinding4 != null) {
                                        ViewPager2 viewPager2 = castingBinding4.viewPager;
                                        // currentIndex must be non-null and a valid index into
                                        // this album's photos. Vector.get throws
                                        // ArrayIndexOutOfBoundsException for an index outside the
                                        // range.
                                        Integer num = activity.currentIndex;
                                        Intrinsics.checkNotNull(num);
                                        // An album that is not a PhotoAlbum throws
                                        // ClassCastException here, after the containers have
                                        // already been switched.
                                        PhotoAlbum photoAlbum = (PhotoAlbum) album;
                                        Vector<PhonePhoto> albumPhotos = photoAlbum.getAlbumPhotos();
                                        Integer num2 = activity.currentIndex;
                                        Intrinsics.checkNotNull(num2);
                                        // With currentIndex 2 the album's third photo is the one
                                        // shown first.
                                        Object obj = albumPhotos.get(num2.intValue());
                                        Intrinsics.checkNotNullExpressionValue(obj, "any.albumPhotos[currentindex!!]");
                                        PhonePhoto phonePhoto = (PhonePhoto) obj;
                                        Integer num3 = activity.currentIndex;
                                        Intrinsics.checkNotNull(num3);
                                        // showPhoto gets the photo and its index before the
                                        // pager's adapter is replaced.
                                        activity.showPhoto(phonePhoto, num3);
                                        // A fresh adapter on every open, so no pages from a
                                        // previously opened album carry over.
                                        CastingAct.PhotoPagerAdapter adapter = new CastingAct.PhotoPagerAdapter(activity);
                                        CastingBinding castingBinding5 = activity.binding;
                                        if (castingBinding5 != null) {
                                            castingBinding5.viewPager.setAdapter(adapter);
                                            Vector<PhonePhoto> albumPhotos2 = photoAlbum.getAlbumPhotos();
                                            Intrinsics.checkNotNullExpressionValue(albumPhotos2, "any.albumPhotos");
                                            // Clearing before addAll leaves the adapter holding
                                            // exactly this album's photos, in the album's order.
                                            adapter.items.clear();
                                            adapter.items.addAll(albumPhotos2);
                                            // The adapter is attached empty and then filled;
                                            // notifyDataSetChanged tells the pager to build pages
                                            // for the new items.
                                            adapter.notifyDataSetChanged();
                                            // Set once the new adapter holds the album, since attaching
                                            // an adapter puts the pager back on page zero.
                                            // Without smooth scrolling: the pager, just shown, has no pages
                                            // laid out yet to scroll through, so a smooth scroll stops on page zero.
                                            viewPager2.setCurrentItem(num.intValue(), false);
                                            CastingBinding castingBinding6 = activity.binding;
                                            if (castingBinding6 != null) {
                                                castingBinding6.viewPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
                                                CastingBinding castingBinding7 = activity.binding;
                                                if (castingBinding7 != null) {
                                                    // Up to five pages on each side of the current one
                                                    // stay attached, so nearby photos are ready when
                                                    // swiped to.
                                                    castingBinding7.viewPager.setOffscreenPageLimit(5);
                                                    CastingBinding castingBinding8 = activity.binding;
                                                    if (castingBinding8 != null) {
                                                        ViewPager2 viewPager22 = castingBinding8.viewPager;
                                                        ViewPager2.OnPageChangeCallback pageChangeCallback = activity.pageChangeCallback;
                                                        // Unregistering first means a reopened album leaves
                                                        // the activity's pageChangeCallback registered once,
                                                        // instead of adding a second copy that would fire
                                                        // twice per page change.
                                                        viewPager22.unregisterOnPageChangeCallback(pageChangeCallback);
                                                        CastingBinding castingBinding9 = activity.binding;
                                                        if (castingBinding9 != null) {
                                                            ViewPager2 viewPager23 = castingBinding9.viewPager;
                                                            ViewPager2.OnPageChangeCallback pageChangeCallback2 = activity.pageChangeCallback;
                                                            viewPager23.registerOnPageChangeCallback(pageChangeCallback2);
                                                            // Both dimensions are read as pixel offsets and
                                                            // passed to the transformer in the order 30sdp, then
                                                            // 10sdp, together with the binding.
                                                            float dimensionPixelOffset = (float) activity.getResources().getDimensionPixelOffset(R.dimen._10sdp);
                                                            float dimensionPixelOffset2 = (float) activity.getResources().getDimensionPixelOffset(R.dimen._30sdp);
                                                            CastingBinding castingBinding10 = activity.binding;
                                                            if (castingBinding10 != null) {
                                                                castingBinding10.viewPager.setPageTransformer(new PagerPageTransformer(dimensionPixelOffset2, dimensionPixelOffset, castingBinding10));
                                                                CastingBinding castingBinding11 = activity.binding;
                                                                if (castingBinding11 != null) {
                                                                    castingBinding11.viewerContainer.setVisibility(View.VISIBLE);
                                                                    String name = photoAlbum.name;
                                                                    Intrinsics.checkNotNullExpressionValue(name, "any.name");
                                                                    CollectionsKt.last(StringsKt.split(name, new String[]{"/"}, false, 0));
                                                                    CastingBinding castingBinding12 = activity.binding;
                                                                    if (castingBinding12 != null) {
                                                                        // The title is the last element of the path parts
                                                                        // list given to the constructor; an empty list makes
                                                                        // CollectionsKt.last throw NoSuchElementException.
                                                                        castingBinding12.titleText.setText((CharSequence) CollectionsKt.last(pathParts));
                                                                        // A slideshow starts only from state 0. The state
                                                                        // becomes 1 once the task is scheduled, so reopening
                                                                        // an album in state 1 schedules no second task.
                                                                        int slideshowState = activity.slideshowState;
                                                                        if (slideshowState == 0) {
                                                                            activity.slideshowRunning = Boolean.TRUE;
                                                                            CastingBinding castingBinding13 = activity.binding;
                                                                            if (castingBinding13 != null) {
                                                                                ImageView imageView2 = castingBinding13.playButton;
                                                                                Resources resources = activity.getResources();
                                                                                // While the slideshow runs, the play button shows
                                                                                // the stop icon.
                                                                                imageView2.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.ic_stopagain, null));
                                                                                // The album size is taken now, so the task keeps
                                                                                // this count even if the album changes later.
                                                                                int size = photoAlbum.getAlbumPhotos().size();
                                                                                // A mutable holder, so the task can move the shared
                                                                                // index on between runs.
                                                                                Ref.IntRef nextIndex = new Ref.IntRef();
                                                                                Integer num4 = activity.currentIndex;
                                                                                Intrinsics.checkNotNull(num4);
                                                                                // The slideshow continues from the photo after the
                                                                                // current one; a currentIndex of 3 gives 4. The
                                                                                // album size goes to the task along with it.
                                                                                nextIndex.element = num4.intValue() + 1;
                                                                                // One Timer is created lazily and reused across
                                                                                // opens; Timer(false) makes its thread a non-daemon
                                                                                // thread.
                                                                                if (activity.slideshowTimer == null) {
                                                                                    activity.slideshowTimer = new Timer(false);
                                                                                }
                                                                                // The task receives the index holder, the size, the
                                                                                // activity and the album object.
                                                                                AutoSlideshowTask slideshowTask = new AutoSlideshowTask(nextIndex, size, activity, album);
                                                                                Timer timer = activity.slideshowTimer;
                                                                                if (timer != null) {
                                                                                    // The first run comes 5000 ms after the click, then
                                                                                    // every 6000 ms after that, at 5, 11 and 17 seconds.
                                                                                    // At a fixed rate, runs held up by a busy timer
                                                                                    // thread are made up in quick succession.
                                                                                    timer.scheduleAtFixedRate(slideshowTask, 5000, 6000);
                                                                                    // Left at 0 if the timer is null, so a later open
                                                                                    // would try again.
                                                                                    activity.slideshowState = 1;
                                                                                }
                                                                            } else {
                                                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                throw null;
                                                                            }
                                                                        }
                                                                        // The control buttons are wired on every accepted
                                                                        // open, even when no slideshow starts, and this
                                                                        // replaces any earlier listeners.
                                                                        CastingBinding castingBinding14 = activity.binding;
                                                                        if (castingBinding14 != null) {
                                                                            // Play gets code 0, previous gets 2 and next gets 1;
                                                                            // CastingControlClickListener decides what each code
                                                                            // does.
                                                                            castingBinding14.playButton.setOnClickListener(new CastingControlClickListener(activity, album, 0));
                                                                            CastingBinding castingBinding15 = activity.binding;
                                                                            if (castingBinding15 != null) {
                                                                                castingBinding15.prevButton.setOnClickListener(new CastingControlClickListener(activity, album, 2));
                                                                                CastingBinding castingBinding16 = activity.binding;
                                                                                if (castingBinding16 != null) {
                                                                                    castingBinding16.nextButton.setOnClickListener(new CastingControlClickListener(activity, album, 1));
                                                                                } else {
                                                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                    throw null;
                                                                                }
                                                                            } else {
                                                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                throw null;
                                                                            }
                                                                        } else {
                                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                            throw null;
                                                                        }
                                                                    } else {
                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                        throw null;
                                                                    }
                                                                } else {
                                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                    throw null;
                                                                }
                                                            } else {
                                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                throw null;
                                                            }
                                                        } else {
                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                            throw null;
                                                        }
                                                    } else {
                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                        throw null;
                                                    }
                                                } else {
                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                    throw null;
                                                }
                                            } else {
                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                throw null;
                                            }
                                        } else {
                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            throw null;
                                        }
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else if (adController == null) {
                        // The dialog is shown at once when DisplayDiscoverService is running;
                        // otherwise the view model binds it first. In both cases a null
                        // discoveryDialog means nothing is shown.
                        if (AppUtils.isServiceRunning(activity, DisplayDiscoverService.class)) {
                            DeviceDiscoveryDialog deviceDiscoveryDialog = activity.discoveryDialog;
                            if (deviceDiscoveryDialog != null) {
                                deviceDiscoveryDialog.showDialog(activity, null);
                                return;
                            }
                            return;
                        }
                        activity.getViewModel().bindDiscoveryService(activity);
                        DeviceDiscoveryDialog deviceDiscoveryDialog2 = activity.discoveryDialog;
                        if (deviceDiscoveryDialog2 != null) {
                            deviceDiscoveryDialog2.showDialog(activity, null);
                        }
                    }
                }
            } else {
                MultiTask multiTask = activity.wifiDialog;
                if (multiTask != null) {
                    multiTask.showIfNeeded();
                }
            }
        } else if (action != 1) {
            if (action == 2) {
                DeviceDiscoveryDialog discoveryDialog = (DeviceDiscoveryDialog) this.owner;
                Dialog deviceDialog = (Dialog) this.item;
                Activity context = (Activity) this.data;
                Intrinsics.checkNotNullParameter(discoveryDialog, "this$0");
                Intrinsics.checkNotNullParameter(deviceDialog, "$this_apply");
                Intrinsics.checkNotNullParameter(context, "$context");
                System.out.println("cDeviceDiscoveryDialog:   start stop button clicked");
                DevicePickerListener devicePickerListener = discoveryDialog.discoveryListener;
                if (devicePickerListener != null) {
                    // Both cancel(true) and onSearch(true) are applied. Either call is skipped
                    // while discoveryListener is null.
                    devicePickerListener.cancel(true);
                }
                DevicePickerListener devicePickerListener2 = discoveryDialog.discoveryListener;
                if (devicePickerListener2 != null) {
                    devicePickerListener2.onSearch(true);
                }
                ((TextView) deviceDialog.findViewById(R.id.textView5)).setText(context.getString(R.string.searching_for_devices));
                ((ProgressBar) deviceDialog.findViewById(R.id.progressbardi)).setVisibility(View.VISIBLE);
                // The start/stop button is looked up in mainDialog, not in the deviceDialog passed
                // in, and hidden while the search runs. A missing mainDialog or button leaves it
                // as it is.
                Dialog dialog = discoveryDialog.mainDialog;
                if (dialog != null) {
                    imageView = (ImageView) dialog.findViewById(R.id.startStopDisocveryButton);
                }
                if (imageView != null) {
                    imageView.setVisibility(View.GONE);
                }
                // After 1500 ms a DiscoveryRunnable with code 1 runs on the same discovery dialog.
                ContextUtils.runDelayed(1500L, new DiscoveryRunnable(discoveryDialog, 1));
            } else if (action != 3) {
                // Reached for action 4, which only the MediaAdapter constructor sets.
                MediaDisplayFragment.MediaAdapter adapter = (MediaDisplayFragment.MediaAdapter) this.owner;
                Object data = this.item;
                MediaDisplayFragment.MediaAdapter.PhotoItemHolder holder = (MediaDisplayFragment.MediaAdapter.PhotoItemHolder) this.data;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(data, "$data");
                Intrinsics.checkNotNullParameter(holder, "this$1");
                // Passes the item and the holder's adapter position to the adapter's callback.
                adapter.callback.invoke(data, Integer.valueOf(holder.getAdapterPosition()));
            } else {
                MultiTask multiTask = (MultiTask) this.owner;
                String targetActivity = (String) this.item;
                Dialog dialog = (Dialog) this.data;
                Intrinsics.checkNotNullParameter(multiTask, "this$0");
                Intrinsics.checkNotNullParameter(targetActivity, "$targetActivity");
                Intrinsics.checkNotNullParameter(dialog, "$this_apply");
                ((PermissionCallback) multiTask.primary).launch(targetActivity);
                // Dismissed only after launch returns, so a launch that throws leaves the dialog
                // open.
                dialog.dismiss();
            }
        } else {
            // For action 1, the settings item and the holder's adapter position are passed to
            // onItemClick.
            SettingsAdapter adapter = (SettingsAdapter) this.owner;
            SettingsItem item = (SettingsItem) this.item;
            SettingsAdapter.SettingsViewHolder holder = (SettingsAdapter.SettingsViewHolder) this.data;
            Intrinsics.checkNotNullParameter(adapter, "this$0");
            Intrinsics.checkNotNullParameter(item, "$item");
            Intrinsics.checkNotNullParameter(holder, "this$1");
            // getAdapterPosition returns RecyclerView.NO_POSITION, -1, when the holder's position
            // is not known, and that value is passed on unchanged.
            adapter.onItemClick.invoke(item, Integer.valueOf(holder.getAdapterPosition()));
        }
    }

    /**
     * Action 2: the dialog that holds the discovery listener, the device dialog whose text and
     * progress bar change, and the Activity used for string lookup.
     */
    public CastingClickListener(DeviceDiscoveryDialog deviceDiscoveryDialog, Dialog dialog, Activity activity) {
        this.action = 2;
        this.owner = deviceDiscoveryDialog;
        this.item = dialog;
        this.data = activity;
    }

    /**
     * Action 4: the adapter whose callback is invoked, the item passed to it, and the holder that
     * supplies the position.
     */
    public CastingClickListener(MediaDisplayFragment.MediaAdapter mediaAdapter, Object obj, MediaDisplayFragment.MediaAdapter.PhotoItemHolder photoItemHolder) {
        this.action = 4;
        this.owner = mediaAdapter;
        this.item = obj;
        this.data = photoItemHolder;
    }

    /**
     * Action 3: the MultiTask whose primary callback launches the target string, and the dialog
     * dismissed afterwards.
     */
    public CastingClickListener(MultiTask multiTask, String str, Dialog dialog) {
        this.action = 3;
        this.owner = multiTask;
        this.item = str;
        this.data = dialog;
    }

    /**
     * Action 0: the activity, the album (expected to be a PhotoAlbum), and the path parts whose
     * last element becomes the title.
     */
    public CastingClickListener(CastingAct castingAct, Object obj, List list) {
        this.action = 0;
        this.owner = castingAct;
        this.item = obj;
        this.data = list;
    }

    /**
     * Action 1: the adapter whose onItemClick is called, the item passed to it, and the holder
     * that supplies the position.
     */
    public CastingClickListener(SettingsAdapter settingsAdapter, SettingsItem settingsItem, SettingsAdapter.SettingsViewHolder settingsViewHolder) {
        this.action = 1;
        this.owner = settingsAdapter;
        this.item = settingsItem;
        this.data = settingsViewHolder;
    }
}
