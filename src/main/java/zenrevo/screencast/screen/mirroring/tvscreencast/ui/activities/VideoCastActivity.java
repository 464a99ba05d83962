/*
 * Runs the video casting screen, which has two views: a browse view of local videos and a player
 * view. The browse view shows either tabs over a ViewPager or a three-column grid for one folder.
 * The player view drives playback on a connected device through ConnectSDK's MediaControl.
 * onCreate builds the binding, dialogs, view-model observers and click listeners. onStart
 * registers a Wi-Fi state receiver and a notification action receiver, and starts a once-a-second
 * position poll that onStop cancels. The static helpers take the activity as their first argument
 * and work through its fields and binding; inFolderMode, positionMs and durationMs are the state
 * shared between them.
 */
package zenrevo.screencast.screen.mirroring.tvscreencast.ui.activities;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import discovery.PlayerVideoListDialog;
import discovery.BufferingDialog;
import discovery.DeviceDiscoveryDialog;

import com.connectsdk.core.SubtitleInfo;
import com.connectsdk.service.capability.MediaControl;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;
import com.google.android.material.tabs.TabLayout;

import app.connection.AppUtils;
import app.connection.ContextUtils;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.math.MathKt;

import app.photo.PhotoViewingViewModel;

import base.BaseActivity;

import cast.AdController;

import databinding.ActivityAudioCastBinding;

import org.koin.core.scope.Scope;
import org.koin.android.ext.android.AndroidKoinScopeExtKt;

import app.cast.callbacks.VideoClickReference;
import app.cast.callbacks.VideoCastResetCallback;
import app.cast.callbacks.VideoClickCallback;
import app.cast.callbacks.VideoCastDialogCallback;
import app.cast.callbacks.VideoCastDeviceListener;
import app.cast.callbacks.VideoSeekBarListener;
import app.cast.callbacks.VideoCastDialogHandler;
import app.cast.callbacks.TabTextStyleListener;
import app.cast.callbacks.VideoCastTabsSetup;
import app.cast.callbacks.VolumeSeekBarListener;
import app.cast.callbacks.VideoControlClickListener;
import app.cast.callbacks.PlayStateHandler;
import app.cast.callbacks.VideoClickHandler;

import app.core.WindowUtils;
import app.core.MultiTask;

import app.media.PhoneVideo;
import app.media.RepeatMode;

import app.subscription.VariantHolder;

import app.ui.VideoAdapter;

import zenrevo.screencast.screen.mirroring.tvscreencast.R;
import zenrevo.screencast.screen.mirroring.tvscreencast.utils.DisplayDiscoverService;
import zenrevo.screencast.screen.mirroring.tvscreencast.utils.MediaDiskRetirever;

import app.media.VideoAlbum;

/**
 * Video casting screen: lists local videos, casts the selected one to a connected
 * device and controls its playback through ConnectSDK's {@link MediaControl}.
 */
public final class VideoCastActivity extends BaseActivity {
    /**
     * Set once in onCreate with a VideoCastDeviceListener attached. Until then the Wi-Fi handler,
     * openDevicePicker and onDestroy skip it through their null checks.
     */
    public DeviceDiscoveryDialog discoveryManager;
    /**
     * Assigned in onCreate right after inflation. Every reader here throws an
     * uninitialized-property error while it is still null, so nothing that touches views may run
     * before onCreate.
     */
    public ActivityAudioCastBinding binding;
    public VideoAdapter videoAdapter;
    /**
     * Built in onCreate with a VideoClickReference. startCasting dismisses it if it is showing,
     * before handing a video to castManager.
     */
    public PlayerVideoListDialog playerVideoListDialog;
    /**
     * Holds the Koin-resolved view model; it is created on the first getValue, not in the
     * constructor.
     */
    public final Lazy viewModel;
    /**
     * Every playback call in this class checks it for null and skips the device call when it is
     * absent.
     */
    public MediaControl mediaControl;
    public boolean isLoading;
    public boolean inFolderMode;
    public Dialog loadingDialog;
    /**
     * Playback position and length in milliseconds. positionMs is refreshed by progressUpdater,
     * and both values bound the target in seekRelative and give the progress-bar percentage.
     */
    public long positionMs, durationMs;
    /**
     * Device volume as passed to applyVolume, shown times 100 on volumeSeekBar. A value at or
     * below zero makes updateMuteState show the muted state whatever its flags say.
     */
    public float playbackVolume;
    public boolean isMuted;
    public RepeatMode repeatMode = RepeatMode.REPEAT_NONE;
    /**
     * Created on the main looper by the first startProgressUpdates and kept for the life of the
     * activity. progressUpdater reposts itself through it.
     */
    public Handler progressHandler;
    public BufferingDialog bufferingDialog;
    /**
     * Its primary object is read as a Dialog. The Wi-Fi handler dismisses it on connect or
     * connecting, and asks the holder to show it again on disconnect.
     */
    public MultiTask connectDialogHolder;
    /**
     * Built with a VideoCastResetCallback. Its dialog is dismissed when Wi-Fi drops.
     */
    public MultiTask deviceDialogHolder;
    /**
     * Also marks whether the receivers were registered: onStart registers both only while this is
     * null, and onDestroy unregisters both.
     */
    public WifiStateReceiver wifiReceiver;
    /**
     * Stored by openDevicePicker before it checks for the discovery dialog, so it is set even when
     * no dialog opens.
     */
    public boolean castWhenConnected;
    public VariantHolder adPlacer;
    /**
     * startCasting needs it to send a video. While it is null, the casting message is replaced by
     * null and nothing is sent.
     */
    public AdController castManager;
    public boolean isSeeking;
    public boolean playStarted, ignoreFinish, volumeChanged, volumeIncreased;

    /**
     * Forwards the playback actions broadcast by the notification to the matching player controls.
     */
    public final BroadcastReceiver actionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ImageView view;
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(intent, "intent");
            Bundle bundle = intent.getExtras();
            // Missing extras or a missing action string make the receiver do nothing.
            String action = bundle != null ? bundle.getString("BROADCAST_ACTION") : null;
            if (action != null) {
                switch (action) {

                    // Each known action is replayed as a click on the matching control, so it
                    // takes the same listener path as a tap. Close clicks ivClose and returns at
                    // once, while play, next and previous share the single performClick below.
                    // Unknown actions fall to default and are ignored.
                    case "actionPlay":
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        view = binding.ivPlay;
                        break;
                    case "actionNext":
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        view = binding.ivNext;
                        break;
                    case "actionPrevious":
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        view = binding.ivPrevious;
                        break;
                    case "actionClose":
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        binding.ivClose.performClick();
                        return;
                    default:
                        return;
                }
                view.performClick();
            }
        }
    };

    /**
     * The view model is found through the activity's Koin scope and stored in the ViewModelStore.
     * Nothing is created until getViewModel is first called, which happens in onCreate.
     */
    public VideoCastActivity() {
        Scope scope = AndroidKoinScopeExtKt.getKoinScope(this);
        viewModel = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(PhotoViewingViewModel.class),
                this::getViewModelStore,
                new ViewModelInitializer(this, null, null, scope));
    }

    /**
     * Every call returns the instance held by the lazy; only the first call builds it.
     */
    public final PhotoViewingViewModel getViewModel() {
        return (PhotoViewingViewModel) this.viewModel.getValue();
    }


    /**
     * Handles Wi-Fi state broadcasts registered in onStart. Only three states act: connected and
     * connecting close the connect dialog, and disconnected tears down the session and shows that
     * dialog again. Every other state changes nothing here.
     */
    public final class WifiStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A null intent, or any other action, is ignored.
            if (Intrinsics.areEqual(intent != null ? intent.getAction() : null, "android.net.wifi.STATE_CHANGE")) {
                NetworkInfo networkInfo = intent.getParcelableExtra("networkInfo");
                NetworkInfo.State state = networkInfo != null ? networkInfo.getState() : null;
                // Without network info there is no state to act on, so the broadcast is dropped.
                if (state == null) {
                    Intrinsics.checkNotNullParameter("stateUnknown2", "message");
                    return;
                }
                switch (state) {
                    case CONNECTED:
                        // The connect dialog is closed only while the activity is alive and
                        // ContextUtils.isWifiConnected still reports Wi-Fi; otherwise it stays up.
                        if (!VideoCastActivity.this.isDestroyed() && !VideoCastActivity.this.isFinishing() && ContextUtils.isWifiConnected(VideoCastActivity.this)) {
                            Intrinsics.checkNotNullParameter("stateConnected", "message");
                            Intrinsics.checkNotNullParameter("stateConnected", "<set-?>");
                            MultiTask holder = VideoCastActivity.this.connectDialogHolder;
                            Dialog dialog;
                            // Dismissal happens only for a dialog that exists and is showing; a
                            // hidden or absent one is left alone.
                            if (holder != null && (dialog = (Dialog) holder.primary) != null && dialog.isShowing()) {
                                MultiTask holder2 = VideoCastActivity.this.connectDialogHolder;
                                if (holder2 != null) {
                                    Dialog dialog2 = (Dialog) holder2.primary;
                                    if (dialog2 != null) {
                                        dialog2.dismiss();
                                    }
                                }
                            }
                        }
                        break;

                    case DISCONNECTED:
                        Intrinsics.checkNotNullParameter("stateDisconnected", "<set-?>");
                        Intrinsics.checkNotNullParameter("stateDisconnected", "message");
                        // Teardown is skipped for an activity that is finishing or destroyed;
                        // onDestroy stops the service on that path itself.
                        if (VideoCastActivity.this.isFinishing() || VideoCastActivity.this.isDestroyed()) {
                            return;
                        }
                        // The order runs from the screen inward. First the pending message is
                        // cleared and the browse view shown, then discovery stops and sessions
                        // close. Next the device list is emptied and the device dialogs close,
                        // then the connect dialog returns, and last the service stops.
                        VideoCastActivity.this.getViewModel().messages.postValue(null);
                        VideoCastActivity.this.showBrowseView();
                        VideoCastActivity.this.getViewModel().stopDiscovering(VideoCastActivity.this);
                        VideoCastActivity.this.getViewModel().closeSessions(VideoCastActivity.this);
                        DeviceDiscoveryDialog deviceDiscoveryDialog = VideoCastActivity.this.discoveryManager;
                        if (deviceDiscoveryDialog != null) {
                            deviceDiscoveryDialog.clearDevices();
                        }
                        MultiTask multiTask = VideoCastActivity.this.deviceDialogHolder;
                        if (multiTask != null) {
                            multiTask.dismissDialog();
                        }
                        DeviceDiscoveryDialog deviceDiscoveryDialog2 = VideoCastActivity.this.discoveryManager;
                        if (deviceDiscoveryDialog2 != null) {
                            deviceDiscoveryDialog2.dismissMainDialog();
                        }
                        DeviceDiscoveryDialog deviceDiscoveryDialog3 = VideoCastActivity.this.discoveryManager;
                        if (deviceDiscoveryDialog3 != null) {
                            deviceDiscoveryDialog3.dismissHelpDialog();
                        }
                        MultiTask multiTask2 = VideoCastActivity.this.connectDialogHolder;
                        if (multiTask2 != null) {
                            multiTask2.showIfNeeded();
                        }
                        VideoCastActivity.this.getViewModel().stopService(VideoCastActivity.this);
                        break;

                    case CONNECTING:
                        Intrinsics.checkNotNullParameter("stateConnecting", "message");
                        // Connecting dismisses the connect dialog too, but without the Wi-Fi check
                        // that the connected case makes.
                        if (!VideoCastActivity.this.isDestroyed() && !VideoCastActivity.this.isFinishing()) {
                            Intrinsics.checkNotNullParameter("stateConnecting", "message");
                            Intrinsics.checkNotNullParameter("stateConnecting", "<set-?>");
                            MultiTask holder = VideoCastActivity.this.connectDialogHolder;
                            Dialog dialog;
                            if (holder != null && (dialog = (Dialog) holder.primary) != null && dialog.isShowing()) {
                                Intrinsics.checkNotNullParameter("connecting all check success , should close dialog", "message");
                                MultiTask holder2 = VideoCastActivity.this.connectDialogHolder;
                                if (holder2 != null) {
                                    Dialog dialog2 = (Dialog) holder2.primary;
                                    if (dialog2 != null) {
                                        dialog2.dismiss();
                                    }
                                }
                            } else {
                                Intrinsics.checkNotNullParameter("dialog is showing not found", "message");
                            }
                        } else {
                            Intrinsics.checkNotNullParameter("connecting activity destroyed or finishing", "message");
                        }
                        break;

                    case DISCONNECTING:
                        Intrinsics.checkNotNullParameter("stateDisconnecting", "<set-?>");
                        Intrinsics.checkNotNullParameter("stateDisconnecting", "message");
                        break;
                    case SUSPENDED:
                        Intrinsics.checkNotNullParameter("stateSuspended", "message");
                        break;
                    case UNKNOWN:
                        Intrinsics.checkNotNullParameter("stateUnknown", "message");
                        break;
                    default:
                        Intrinsics.checkNotNullParameter("stateUnknown2", "message");
                        break;
                }
            }
        }
    }

    /**
     * Builds the screen in a fixed order. The binding comes first, since most later steps read it.
     * Locale and view-model setup come before any observer is added. Then come the dialogs,
     * observers, tabs and media load, and last the control listeners and the video grid.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ActivityAudioCastBinding it = ActivityAudioCastBinding.inflate(getLayoutInflater());
        setContentView(it.getRoot());
        this.binding = it;
        getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.superBackground));

        ContextUtils.applyStoredLocale(this);
        getViewModel().initialize(this);

        // The connect dialog holder is built with the value 16 and shown at once; its click
        // listeners are set only after showDialog has run.
        this.connectDialogHolder = new MultiTask(16);
        MultiTask multiTask = this.connectDialogHolder;
        if (multiTask != null) {
            multiTask.showDialog(this);
        }

        MultiTask multiTask3 = this.connectDialogHolder;
        if (multiTask3 != null) {
            multiTask3.setClickListeners();
        }

        this.deviceDialogHolder = new MultiTask(new VideoCastResetCallback(this));

        this.playerVideoListDialog = new PlayerVideoListDialog(this, true, new VideoClickReference(this));

        this.adPlacer = new VariantHolder(this);

        // The listener is attached before the dialog is stored, so openDevicePicker never reaches
        // a discovery dialog without one.
        DeviceDiscoveryDialog deviceDiscoveryDialog = new DeviceDiscoveryDialog();
        deviceDiscoveryDialog.setListener(new VideoCastDeviceListener(this));
        this.discoveryManager = deviceDiscoveryDialog;

        // The loading dialog is not cancelable, so back cannot dismiss it while work is running.
        this.loadingDialog = new Dialog(this);
        Dialog dialog = this.loadingDialog;
        if (dialog != null) {
            dialog.setTitle(R.string.loading);
        }
        Dialog dialog2 = this.loadingDialog;
        if (dialog2 != null) {
            dialog2.setContentView(R.layout.progress_dialog_);
        }
        Dialog dialog3 = this.loadingDialog;
        if (dialog3 != null) {
            dialog3.setCancelable(false);
        }

        // The dialog is 90% of screen width, e.g. 1080 px gives 972 px.
        int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.9);
        Dialog dialog4 = this.loadingDialog;
        Window dialogWindow;
        if (!(dialog4 == null || (dialogWindow = dialog4.getWindow()) == null)) {
            dialogWindow.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }


        // A transparent window background lets the progress_dialog_ layout draw its own frame.
        Dialog dialog5 = this.loadingDialog;
        Window backgroundWindow;
        if (!(dialog5 == null || (backgroundWindow = dialog5.getWindow()) == null)) {
            WindowUtils.setBackgroundColor(Color.TRANSPARENT, backgroundWindow);
        }

        // The busy observer is registered before the busy flag is raised, so the handler is in
        // place for that first value.
        getViewModel().observeBusy(new VideoCastDialogHandler(this));
        getViewModel().setBusy(true);
        this.bufferingDialog = new BufferingDialog(this);

        // startCasting and the Wi-Fi handler post to messages; this callback is what receives
        // those values.
        getViewModel().observeMessages(new VideoCastDialogCallback(this));

        ActivityAudioCastBinding cast = this.binding;
        if (cast == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        cast.ivPlaceholder.setImageResource(R.drawable.ic_video_place_holder);
        ActivityAudioCastBinding cast2 = this.binding;
        if (cast2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        cast2.progressSeekBar.setThumb(ContextCompat.getDrawable(this, R.drawable.iv_thumb_c1));

        ActivityAudioCastBinding cast3 = this.binding;
        if (cast3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        TabLayout tabLayout = cast3.tabLayout;
        TabTextStyleListener callback = new TabTextStyleListener(tabLayout);
        tabLayout.addOnTabSelectedListener(callback);

        // Media loading starts here. VideoCastTabsSetup gets the same tabLayout that already has
        // the text-style listener, so tabs it adds get that styling on selection.
        getViewModel().loadMedia(this, "0saf", new VideoCastTabsSetup(this, tabLayout));

        ActivityAudioCastBinding cast4 = this.binding;
        if (cast4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Each control gets a VideoControlClickListener with its own code. Codes 0 to 15 are used
        // once each across these controls, including ivMute below.
        cast4.ivSettings.setOnClickListener(new VideoControlClickListener(this, 0));
        cast4.ivHelp.setOnClickListener(new VideoControlClickListener(this, 7));
        cast4.ivShuffle.setOnClickListener(new VideoControlClickListener(this, 8));
        cast4.castButton.setOnClickListener(new VideoControlClickListener(this, 9));
        cast4.ivBack.setOnClickListener(new VideoControlClickListener(this, 10));
        cast4.ivPlay.setOnClickListener(new VideoControlClickListener(this, 11));
        cast4.ivNext.setOnClickListener(new VideoControlClickListener(this, 12));
        cast4.ivPrevious.setOnClickListener(new VideoControlClickListener(this, 13));
        cast4.ivClose.setOnClickListener(new VideoControlClickListener(this, 14));
        cast4.ivForward.setOnClickListener(new VideoControlClickListener(this, 15));
        cast4.ivRewind.setOnClickListener(new VideoControlClickListener(this, 1));
        cast4.ivPlaylist.setOnClickListener(new VideoControlClickListener(this, 2));
        cast4.ivVolumeUp.setOnClickListener(new VideoControlClickListener(this, 3));
        cast4.ivVolumeDown.setOnClickListener(new VideoControlClickListener(this, 4));
        cast4.ivRepeat.setOnClickListener(new VideoControlClickListener(this, 5));

        // Session events go to a second VideoClickReference, separate from the one given to the
        // video list dialog.
        getViewModel().observeSessionEvents(new VideoClickReference(this));

        cast4.ivMute.setOnClickListener(new VideoControlClickListener(this, 6));

        ActivityAudioCastBinding cast5 = this.binding;
        if (cast5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Seek and volume bars get their own listeners, separate from the click codes above.
        cast5.progressSeekBar.setOnSeekBarChangeListener(new VideoSeekBarListener(this));

        ActivityAudioCastBinding cast6 = this.binding;
        if (cast6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        cast6.volumeSeekBar.setOnSeekBarChangeListener(new VolumeSeekBarListener(this));

        // One adapter serves the folder grid, laid out three videos per row. Taps on items reach
        // VideoClickCallback.
        VideoAdapter adapter = new VideoAdapter(this, false, new VideoClickCallback(this), null);
        this.videoAdapter = adapter;

        ActivityAudioCastBinding cast7 = this.binding;
        if (cast7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        cast7.recyclerView.setLayoutManager(new GridLayoutManager(this, 3));

        ActivityAudioCastBinding cast8 = this.binding;
        if (cast8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        cast8.recyclerView.setAdapter(adapter);

    }

    /**
     * Stores muted first, then picks the display. The muted state (icon on, bar at 0) shows when
     * enabled and muted are both true, or when playbackVolume is at or below zero whatever the
     * flags say; otherwise the unmuted icon shows. Example: enabled false, muted true and volume
     * 0.5 give the unmuted icon, while volume 0 shows the muted state.
     */
    public static final void updateMuteState(VideoCastActivity activity, boolean enabled, boolean muted) {
        activity.isMuted = muted;
        if ((enabled && muted) || activity.playbackVolume <= 0.0f) {
            activity.showMuted();
            return;
        }
        ActivityAudioCastBinding cast = activity.binding;
        if (cast == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Only the icon changes here. volumeSeekBar keeps the position that showMuted or applyVolume
        // last set.
        cast.ivMute.setImageResource(R.drawable.ic_mute_off);
    }

    /**
     * Sets the muted icon and moves volumeSeekBar to 0. playbackVolume and isMuted are left
     * unchanged, so the stored level survives.
     */
    public final void showMuted() {
        ActivityAudioCastBinding it = this.binding;
        if (it != null) {
            it.ivMute.setImageResource(R.drawable.ic_mute_on);
            ActivityAudioCastBinding it2 = this.binding;
            if (it2 != null) {
                it2.volumeSeekBar.setProgress(0);
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    /**
     * A null volume changes nothing. Otherwise the value is stored, and a non-negative level
     * becomes a rounded percentage: 0.456 gives 45.6, shown as 46, and 1.0 gives 100. A negative
     * level shows the muted state, but it is still kept in playbackVolume.
     */
    public static final void applyVolume(VideoCastActivity activity, Float volume) {
        if (volume != null) {
            activity.playbackVolume = volume.floatValue();
            if (activity.playbackVolume >= 0.0f) {
                int newVal = MathKt.roundToInt(activity.playbackVolume * ((float) 100));
                ActivityAudioCastBinding it = activity.binding;
                if (it != null) {
                    it.volumeSeekBar.setProgress(newVal);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            } else {
                activity.showMuted();
            }
        }
    }

    /**
     * Switches between the tabbed view pager and the single-folder grid. Folder mode hides the
     * pager, tabs and tab separator and shows the grid and folder separator; leaving folder mode
     * does the reverse.
     */
    public final void setFolderMode(boolean isFolder, String folderName) {
        this.inFolderMode = isFolder;
        ActivityAudioCastBinding it = this.binding;
        if (it != null) {
            // A null folder name shows the default videos label. The mode flag set above is read
            // by showBrowseView, startCasting and onBackPressed.
            it.tvToolbarTitle.setText(folderName == null ? getString(R.string.videos) : folderName);
            ActivityAudioCastBinding it2 = this.binding;
            if (it2 != null) {
                if (inFolderMode) {
                    ViewPager viewpager = it2.viewpager;
                    Intrinsics.checkNotNullExpressionValue(viewpager, "viewpager");
                    ContextUtils.hide(viewpager);

                    RecyclerView recyclerView = it2.recyclerView;
                    Intrinsics.checkNotNullExpressionValue(recyclerView, "recyclerView");
                    ContextUtils.show(recyclerView);

                    TabLayout tabLayout = it2.tabLayout;
                    Intrinsics.checkNotNullExpressionValue(tabLayout, "tabLayout");
                    ContextUtils.hide(tabLayout);

                    View ivSeparatorTab = it2.ivSeparatorTab;
                    Intrinsics.checkNotNullExpressionValue(ivSeparatorTab, "ivSeparatorTab");
                    ContextUtils.hide(ivSeparatorTab);

                    View ivSeparatorFolder = it2.ivSeparatorFolder;
                    Intrinsics.checkNotNullExpressionValue(ivSeparatorFolder, "ivSeparatorFolder");
                    ContextUtils.show(ivSeparatorFolder);
                    return;
                }
                ViewPager viewpager = it2.viewpager;
                Intrinsics.checkNotNullExpressionValue(viewpager, "viewpager");
                ContextUtils.show(viewpager);

                RecyclerView recyclerView = it2.recyclerView;
                Intrinsics.checkNotNullExpressionValue(recyclerView, "recyclerView");
                ContextUtils.hide(recyclerView);

                TabLayout tabLayout = it2.tabLayout;
                Intrinsics.checkNotNullExpressionValue(tabLayout, "tabLayout");
                ContextUtils.show(tabLayout);

                View ivSeparatorTab = it2.ivSeparatorTab;
                Intrinsics.checkNotNullExpressionValue(ivSeparatorTab, "ivSeparatorTab");
                ContextUtils.show(ivSeparatorTab);

                View ivSeparatorFolder = it2.ivSeparatorFolder;
                Intrinsics.checkNotNullExpressionValue(ivSeparatorFolder, "ivSeparatorFolder");
                ContextUtils.hide(ivSeparatorFolder);
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    /**
     * Only wraps the event and code in a VideoClickHandler and hands it to
     * AppUtils.requestPermissions with request value 1; nothing else happens here.
     */
    public static final void runWhenReady(VideoCastActivity activity, Object event, int code) {
        AppUtils.requestPermissions(1, activity, new VideoClickHandler(activity, event, code));
    }

    /**
     * Returns from the player to the browse view and resets the toolbar title. In folder mode the
     * title is the selected album's name, otherwise the videos label. An empty album list or a
     * null album name falls back to the videos label.
     */
    public final void showBrowseView() {
        ActivityAudioCastBinding it = this.binding;
        String title;
        if (it != null) {
            ConstraintLayout playerLayout = it.playerLayout;
            Intrinsics.checkNotNullExpressionValue(playerLayout, "playerLayout");
            ContextUtils.hide(playerLayout);
            ConstraintLayout mainLayout = it.mainLayout;
            Intrinsics.checkNotNullExpressionValue(mainLayout, "mainLayout");
            ContextUtils.show(mainLayout);
            TextView textView = it.tvToolbarTitle;
            if (inFolderMode) {
                PhotoViewingViewModel viewModel = getViewModel();
                MediaDiskRetirever mediaDiskRetirever = viewModel.mediaRetriever;
                if (mediaDiskRetirever != null) {
                    if (mediaDiskRetirever.videoAlbumList.size() <= 0) {
                        title = null;
                    } else {
                        // Keep the selected album index inside the list bounds
                        int index = mediaDiskRetirever.videoAlbumIndex;
                        // Out-of-range indexes are written back to the retriever. With 4 albums, 9
                        // becomes 3 and -2 becomes 0, so later readers of videoAlbumIndex see the
                        // corrected value.
                        if (index < 0) {
                            mediaDiskRetirever.videoAlbumIndex = 0;
                        } else if (index >= mediaDiskRetirever.videoAlbumList.size()) {
                            mediaDiskRetirever.videoAlbumIndex = mediaDiskRetirever.videoAlbumList.size() - 1;
                        }
                        title = mediaDiskRetirever.videoAlbumList.get(mediaDiskRetirever.videoAlbumIndex).name;
                    }
                    title = title == null ? getString(R.string.videos) : title;
                } else {
                    // A view model without a media retriever throws here instead of showing a
                    // default title.
                    Intrinsics.throwUninitializedPropertyAccessException("mediaDiskRetirever");
                    throw null;
                }
            } else {
                title = getString(R.string.videos);
            }
            textView.setText(title);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    /**
     * Closes the discovery dialog and unregisters both receivers from onStart. It then disconnects
     * and stops the view model's service, all before the superclass call.
     */
    @Override
    public void onDestroy() {
        DeviceDiscoveryDialog deviceDiscoveryDialog = this.discoveryManager;
        if (deviceDiscoveryDialog != null) {
            deviceDiscoveryDialog.dismissMainDialog();
        }
        unregisterReceiver(this.wifiReceiver);
        unregisterReceiver(this.actionReceiver);
        getViewModel().disconnectService();
        getViewModel().stopService(this);
        super.onDestroy();
    }

    /**
     * Back steps out one level at a time. From the player it goes to the browse view, from a
     * folder to the tabbed view, and only then to the dispatcher's default handling.
     */
    @Override
    public void onBackPressed() {
        ActivityAudioCastBinding cast = this.binding;
        if (cast == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        } else if (cast.playerLayout.getVisibility() == View.VISIBLE) {
            showBrowseView();
        } else if (this.inFolderMode) {
            setFolderMode(false, null);
        } else {
            getOnBackPressedDispatcher().onBackPressed();
        }
    }

    /**
     * startProgressUpdates runs on every start, matching onStop's removal of progressUpdater,
     * while registration happens once per activity.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (this.wifiReceiver == null) {
        this.wifiReceiver = new WifiStateReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.wifi.STATE_CHANGE");
        // The receivers are registered on the first start only. actionReceiver listens for the
        // "BROADCAST_RECEIVER" action.
        registerReceiver(this.wifiReceiver, intentFilter);

        // Registered as not exported, so broadcasts from other apps are not delivered to
        // actionReceiver.
        ContextCompat.registerReceiver(this, this.actionReceiver, new IntentFilter("BROADCAST_RECEIVER"), ContextCompat.RECEIVER_NOT_EXPORTED);
        }
        startProgressUpdates();
    }

    /**
     * Stops the poll by removing the queued progressUpdater; the next onStart restarts it.
     */
    @Override
    public void onStop() {
        super.onStop();
        Handler handler = this.progressHandler;
        if (handler != null) {
            handler.removeCallbacks(this.progressUpdater);
        }
    }

    /**
     * Seeks forward ("Forwarding ...") or backward by the given number of seconds,
     * clamped to the media length.
     */
    public final void seekRelative(String msg, int seconds) {
        Intrinsics.checkNotNullParameter(msg + " from " + this.positionMs, "msg");
        // Only the exact text "Forwarding ..." moves forward; any other msg moves back. Example:
        // from 30000 ms, 10 seconds forward gives 40000, and with durationMs 35000 that is cut to
        // 34999.
        long newPositionMs = Intrinsics.areEqual(msg, "Forwarding ...")
                ? this.positionMs + (((long) seconds) * 1000)
                : this.positionMs - (((long) seconds) * 1000);
        // The end clamp runs before the zero clamp, so a durationMs of 0 gives -1 and then 0.
        // Backward example: 5000 ms minus 10 seconds is -5000, stored as 0.
        if (newPositionMs >= this.durationMs) {
            newPositionMs = this.durationMs - 1;
        }
        if (newPositionMs < 0) {
            newPositionMs = 0;
        }
        Intrinsics.checkNotNullParameter(msg + " to " + newPositionMs, "msg");
        // Neither callback changes positionMs; the next progress poll reports where the device
        // ended up.
        MediaControl control = this.mediaControl;
        if (control != null) {
            control.seek(newPositionMs, new ResponseListener<Object>() {
                @Override
                public void onSuccess(Object obj) {
                    Intrinsics.checkNotNullParameter(msg + " success", "msg");
                }

                @Override
                public void onError(ServiceCommandError serviceCommandError) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(msg);
                    sb.append(" fail , error ");
                    sb.append(serviceCommandError);
                    sb.append(" msg ");
                    sb.append(serviceCommandError != null ? serviceCommandError.getMessage() : null);
                    Intrinsics.checkNotNullParameter(sb.toString(), "msg");
                }
            });
        } else {
            Intrinsics.checkNotNullParameter(msg + " fail , media controller null", "msg");
        }
    }

    /**
     * Creates the main-looper handler on first use, then runs one poll at once. That poll reposts
     * itself every 1000 ms, so this call starts the loop.
     */
    public final void startProgressUpdates() {
        Intrinsics.checkNotNullParameter("Starting Updating", "msg");
        if (this.progressHandler == null) {
            this.progressHandler = new Handler(Looper.getMainLooper());
        }
        this.progressUpdater.run();
    }

    public static final void openDevicePicker(VideoCastActivity activity, boolean castWhenConnected) {
        activity.castWhenConnected = castWhenConnected;
        DeviceDiscoveryDialog deviceDiscoveryDialog;
        // The discovery service is bound only when it is not already running, and the dialog is
        // shown in both cases, and the flag is kept for the connection. Nothing is shown while
        // discoveryManager is null, which lasts until onCreate assigns it.
        if (AppUtils.isServiceRunning(activity, DisplayDiscoverService.class)) {
            deviceDiscoveryDialog = activity.discoveryManager;
            if (deviceDiscoveryDialog == null) {
                return;
            }
        } else {
            activity.getViewModel().bindDiscoveryService(activity);
            deviceDiscoveryDialog = activity.discoveryManager;
            if (deviceDiscoveryDialog == null) {
                return;
            }
        }
        deviceDiscoveryDialog.showDialog(activity, null);
    }

    /**
     * The reverse of showBrowseView: shows playerLayout, hides mainLayout, and fills the title,
     * folder and thumbnail from the video.
     */
    public static final void showNowPlaying(VideoCastActivity activity, PhoneVideo video) {
        ActivityAudioCastBinding it = activity.binding;
        if (it != null) {
            ConstraintLayout playerLayout = it.playerLayout;
            Intrinsics.checkNotNullExpressionValue(playerLayout, "playerLayout");
            ContextUtils.show(playerLayout);
            ConstraintLayout mainLayout = it.mainLayout;
            Intrinsics.checkNotNullExpressionValue(mainLayout, "mainLayout");
            ContextUtils.hide(mainLayout);
            // The toolbar switches to the playing label here; showBrowseView puts the browse title
            // back. tvArtist shows the video's folder name.
            it.tvToolbarTitle.setText(activity.getString(R.string.playing));
            it.tvTitle.setText(video.displayName);
            it.tvArtist.setText(video.folderName);
            ImageView imageView = it.ivThumbnail;
            Intrinsics.checkNotNullExpressionValue(imageView, "ivThumbnail");
            AppUtils.loadImage(activity, imageView, video.videoUri);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    /**
     * Polls the playback position once a second and updates the position label and seek bar.
     */
    public Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            try {
                MediaControl control = VideoCastActivity.this.mediaControl;
                // With no media control no request is made, but the repost at the end still runs.
                // Polling therefore continues until onStop and starts reading positions once a
                // control is set.
                if (control != null) {
                    control.getPosition(new MediaControl.PositionListener() {
                        @Override
                        public void onSuccess(Long num) {
                            // A null position is ignored and the previous values stay on screen.
                            if (num != null) {
                                VideoCastActivity videoCastActivity = VideoCastActivity.this;
                                long longValue = num.longValue();
                                videoCastActivity.positionMs = longValue;
                                ActivityAudioCastBinding cast = videoCastActivity.binding;
                                if (cast == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                // The label gets whole seconds: 125400 ms is passed as 125.
                                cast.tvCurrentTime.setText(AppUtils.formatDuration(longValue / 1000));
                                long duration = videoCastActivity.durationMs;
                                long progress = 0;
                                // Percentage of the duration, clamped to 0..100
                                if (duration > 0) {
                                    // Example: 45000 ms of 180000 gives 4500000 / 180000 = 25. A
                                    // position past the end is capped at 100, and a duration of 0
                                    // or a negative percentage leaves 0.
                                    long percent = (longValue * 100) / duration;
                                    if (percent > 100) {
                                        progress = 100;
                                    } else if (percent >= 0) {
                                        progress = percent;
                                    }
                                }
                                ActivityAudioCastBinding cast2 = videoCastActivity.binding;
                                if (cast2 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                cast2.progressSeekBar.setProgress((int) progress);
                            }
                        }

                        @Override
                        public void onError(ServiceCommandError serviceCommandError) {
                            StringBuilder sb = new StringBuilder();
                            sb.append("get current duration error ");
                            sb.append(serviceCommandError);
                            Intrinsics.checkNotNullParameter(sb.toString(), "msg");
                        }
                    });
                }
            } catch (Exception e) {
                StringBuilder sb = new StringBuilder();
                sb.append("Error updating Duration ");
                sb.append(e);
                Intrinsics.checkNotNullParameter(sb.toString(), "msg");
            } catch (Throwable th) {
                Handler handler = VideoCastActivity.this.progressHandler;
                if (handler != null) {
                    handler.postDelayed(this, 1000);
                }
                throw th;
            }
            Handler handler2 = VideoCastActivity.this.progressHandler;
            if (handler2 != null) {
                handler2.postDelayed(this, 1000);
            }
        }
    };

    /**
     * Picks the current video from the album at albumIndex in folder mode, and otherwise from
     * videoList. It then hands that video to castManager.beamAudioVideoFile.
     */
    public static void startCasting(VideoCastActivity activity, SubtitleInfo subtitleInfo, int flags) {
        PhoneVideo current;
        PhotoViewingViewModel viewModel = activity.getViewModel();
        boolean folderMode = activity.inFolderMode;
        MediaDiskRetirever mediaDiskRetirever = viewModel.mediaRetriever;
        if (mediaDiskRetirever != null) {
            if (folderMode) {
                if (mediaDiskRetirever.videoAlbumList.size() <= 0) {
                    current = null;
                } else {
                    int albumIndex = mediaDiskRetirever.videoAlbumIndex;
                    // An album index outside the list yields no video here. showBrowseView instead
                    // clamps the same index into range.
                    if (albumIndex < 0 || albumIndex >= mediaDiskRetirever.videoAlbumList.size()) {
                        current = null;
                    } else {
                        VideoAlbum videoAlbum = mediaDiskRetirever.videoAlbumList.get(mediaDiskRetirever.videoAlbumIndex);
                        if (videoAlbum.getAlbumVideos().size() <= 0) {
                            current = null;
                        } else {
                            // Wrap the video index around the album
                            int videoIndex = mediaDiskRetirever.videoIndex;
                            // The wrap moves only one step and is written back: with 5 videos, -1
                            // becomes 4 and 5 becomes 0, but 7 also becomes 0 rather than 2.
                            if (videoIndex < 0) {
                                mediaDiskRetirever.videoIndex = videoAlbum.getAlbumVideos().size() - 1;
                            } else if (videoIndex >= videoAlbum.getAlbumVideos().size()) {
                                mediaDiskRetirever.videoIndex = 0;
                            }
                            current = videoAlbum.getAlbumVideos().get(mediaDiskRetirever.videoIndex);
                        }
                    }
                }
            } else if (mediaDiskRetirever.videoList.size() <= 0) {
                current = null;
            } else {
                // Wrap the video index around the list
                int videoIndex = mediaDiskRetirever.videoIndex;
                // The same one-step wrap over the flat list, also written back, so an index one
                // past either end lands on the other end.
                if (videoIndex < 0) {
                    mediaDiskRetirever.videoIndex = mediaDiskRetirever.videoList.size() - 1;
                } else if (videoIndex >= mediaDiskRetirever.videoList.size()) {
                    mediaDiskRetirever.videoIndex = 0;
                }
                current = mediaDiskRetirever.videoList.get(mediaDiskRetirever.videoIndex);
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mediaDiskRetirever");
            throw null;
        }
        // Each path that sends nothing posts null to messages instead of the casting text.
        if (current != null) {
            // The video list dialog is closed only for a live activity, but the cast is attempted
            // either way.
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                Dialog dialog = activity.playerVideoListDialog;
                if (dialog != null && dialog.isShowing()) {
                    Dialog dialog2 = activity.playerVideoListDialog;
                    if (dialog2 != null) {
                        dialog2.dismiss();
                    }
                }
            }
            PhotoViewingViewModel viewModel2 = activity.getViewModel();
            viewModel2.messages.postValue(activity.getString(R.string.casting_video));
            AdController adController = activity.castManager;
            if (adController != null) {
                // beamAudioVideoFile gets the video's URI, display name, folder name and absolute
                // path, plus a PlayStateHandler bound to this video; the other arguments are fixed
                // at null and true.
                adController.beamAudioVideoFile(current.videoUri, null, current.displayName, current.folderName, true, null,
                        current.absPath, activity, new PlayStateHandler(activity, current));
            } else {
                activity.getViewModel().messages.postValue(null);
            }
        } else {
            activity.getViewModel().messages.postValue(null);
        }
    }
}
