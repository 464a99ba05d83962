/*
 * Lets the user browse phone audio as one full list or grouped by album, folder or artist, cast
 * the current track through AdController, and drive playback from a player screen. onCreate builds
 * the binding, dialogs, view model observers and one click listener per control. castCurrentItem
 * picks a track from the view model's MediaDiskRetirever using viewType and the stored indexes.
 * The cast callback then either falls back to the browse layout or fills the player and keeps the
 * returned MediaControl. That MediaControl is polled by positionUpdater and answered through
 * PlayPositionListener. Broadcasts carrying a BROADCAST_ACTION extra become clicks on the same
 * controls, and WifiStateReceiver tears the session down on disconnect.
 */
package zenrevo.screencast.screen.mirroring.tvscreencast.ui.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.NetworkInfo;
import android.os.Build;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.ui.QueueAdapter;

import base.BaseActivity;

import cast.AdController;

import com.connectsdk.service.capability.MediaControl;
import com.google.android.material.tabs.TabLayout;

import databinding.ActivityAudioCastBinding;

import app.core.MultiTask;

import discovery.BufferingDialog;
import discovery.DeviceDiscoveryDialog;
import discovery.PlayerVideoListDialog;

import app.connection.AppUtils;
import app.connection.ContextUtils;

import java.util.Objects;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function8;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.math.MathKt;

import app.cast.callbacks.AudioActionListener;
import app.cast.callbacks.AudioCastDialogHandler;
import app.cast.callbacks.AudioCastListener;
import app.cast.callbacks.AudioCastPickerListener;
import app.cast.callbacks.AudioCastTabsSetup;
import app.cast.callbacks.AudioItemClickHandler;
import app.cast.callbacks.AudioListClickReference;
import app.cast.callbacks.AudioItemClickReference;
import app.cast.callbacks.AudioPromptHandler;
import app.cast.callbacks.AudioSeekBarListener;
import app.cast.callbacks.AudioTabTextStyleListener;
import app.cast.callbacks.VolumeSeekListener;

import app.media.AudioAlbum;
import app.media.AudioArtist;
import app.media.AudioFolder;
import app.media.PhoneAudio;
import app.media.RepeatMode;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;

import org.koin.core.scope.Scope;

import zenrevo.screencast.screen.mirroring.tvscreencast.R;
import zenrevo.screencast.screen.mirroring.tvscreencast.utils.DisplayDiscoverService;
import zenrevo.screencast.screen.mirroring.tvscreencast.utils.MediaDiskRetirever;

import app.photo.PhotoViewingViewModel;

/**
 * Screen that lists audio on the phone and casts the chosen track through the beamer (AdController). It
 * switches between the browse layout (mainLayout) and the player layout (playerLayout). It polls
 * the receiver's play position once a second while started.
 */
public final class AudioCastActivity extends BaseActivity {
    /**
     * Built from the Koin scope in the constructor but only resolved on the first getViewModel
     * call. ViewModelLazy then returns that same PhotoViewingViewModel to every method and
     * callback here.
     */
    public final Lazy viewModel;
    public ActivityAudioCastBinding binding;
    /**
     * Once run, it reposts itself on handler every 1000 ms. startPositionUpdates starts the loop
     * and onStop removes the pending run, so the loop lives from onStart to onStop.
     */
    public Runnable positionUpdater;
    public PlayerVideoListDialog playerVideoListDialog;
    public Dialog loadingDialog;
    public BufferingDialog bufferingDialog;
    /**
     * Registered as not exported in onStart, so other apps cannot deliver to it, and unregistered
     * in onDestroy.
     */
    public final BroadcastReceiver actionReceiver;
    /**
     * Null until the first onStart. Once set it stays set, which is what keeps onStart from
     * registering both receivers a second time.
     */
    public WifiStateReceiver wifiReceiver;
    public boolean castWhenConnected;
    /**
     * Checked for null before each use here. While it is null, castCurrentItem clears the casting
     * prompt and starts no cast.
     */
    public AdController beamer;
    public MultiTask connectingDialogHolder;
    public DeviceDiscoveryDialog deviceManager;
    /**
     * Compared against "Albums", "Folders" and "Artists". Any other value, including the default
     * "All", is treated as the full list by castCurrentItem, showBrowseView, onBackPressed and
     * switchView.
     */
    public String viewType = "All";
    public boolean pendingUpdate;
    public RepeatMode repeatMode;
    public QueueAdapter adapter;
    public boolean isShuffling;
    public boolean volumeChanged;
    public MultiTask disconnectDialogHolder;
    /**
     * Set from the cast callback on status 14, even to null. positionUpdater and seekRelative send
     * nothing to the receiver while it is null.
     */
    public MediaControl mediaControl;
    /**
     * Last play position reported by PlayPositionListener, in milliseconds. seekRelative uses it
     * as the base for relative seeks.
     */
    public long position;
    public boolean muted;
    /**
     * Main-looper handler created by the first startPositionUpdates. positionUpdater reposts
     * itself only while this is non-null.
     */
    public Handler handler;
    /**
     * Track length in the same milliseconds as position. While it is 0 or less,
     * PlayPositionListener shows 0 progress, and seekRelative always ends at target 0.
     */
    public long duration;
    /**
     * Last value passed to applyVolume. applyMuteState shows the muted icon whenever it is 0 or
     * below, whatever its flags say.
     */
    public float volume;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // binding is assigned right after the superclass call because nearly every later line and
        // listener reads it.
        super.onCreate(savedInstanceState);

        ActivityAudioCastBinding inflate = ActivityAudioCastBinding.inflate(getLayoutInflater());
        this.binding = inflate;
        setContentView(inflate.root);

        getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.superBackground));

        ContextUtils.applyStoredLocale(this);

        getViewModel().initialize(this);

        this.connectingDialogHolder = new MultiTask(16);

        // The connecting dialog appears as soon as the screen opens. WifiStateReceiver dismisses
        // it on CONNECTED or CONNECTING if it is still showing, and the DISCONNECTED branch calls
        // showIfNeeded on it.
        this.connectingDialogHolder.showDialog(this);

        this.connectingDialogHolder.setClickListeners();

        // WifiStateReceiver dismisses this holder's dialog when the network disconnects.
        this.disconnectDialogHolder = new MultiTask(new AudioCastListener(this));

        this.playerVideoListDialog = new PlayerVideoListDialog(this, false, new AudioItemClickReference(this));

        this.deviceManager = new DeviceDiscoveryDialog();
        // AudioCastPickerListener is the picker's listener; openDevicePicker is what shows the
        // picker.
        deviceManager.setListener(new AudioCastPickerListener(this));

        // Initialize the loading dialog
        this.loadingDialog = new Dialog(this);
        loadingDialog.setTitle(R.string.loading);
        loadingDialog.setContentView(R.layout.progress_dialog_);
        // Not cancelable, so the back key or an outside tap cannot close it; only code that
        // dismisses it can.
        loadingDialog.setCancelable(false);
        // Dialog width is 90% of the screen width, truncated to whole pixels: a 1080 px wide
        // screen gives 972 px. Height wraps the content.
        int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.9);
        Window layoutWindow = loadingDialog.getWindow();
        if (layoutWindow != null) {
            layoutWindow.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        Window backgroundWindow = loadingDialog.getWindow();
        if (backgroundWindow != null) {
            // A transparent window background leaves only the progress_dialog_ layout visible.
            backgroundWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        getViewModel().observeBusy(new AudioCastDialogHandler(this));

        // Starts in the busy state, with AudioCastDialogHandler already observing it from the line
        // above.
        getViewModel().setBusy(true);

        bufferingDialog = new BufferingDialog(this);

        // castCurrentItem and the cast callback post to messages; they post null each time an
        // attempt ends or cannot start.
        getViewModel().observeMessages(new AudioPromptHandler(this));

        binding.ivPlaceholder.setImageResource(R.drawable.ic_album_placeholder);

        // The custom thumb is applied only from API level 24 up; older devices keep the default
        // thumb.
        if (Build.VERSION.SDK_INT > 23) {
            binding.progressSeekBar.setThumb(ContextCompat.getDrawable(this, R.drawable.iv_thumb_c1));
        }

        // Setup tabs
        TabLayout tabLayout = binding.tabLayout;
        tabLayout.addOnTabSelectedListener(new AudioTabTextStyleListener(tabLayout));
        AppUtils.logMessage("13", 2);

        getViewModel().loadMedia(this, "4$32",
                new AudioCastTabsSetup(this, tabLayout));

        // Setup click listeners
        binding.ivSettings.setOnClickListener(new AudioActionListener(this, 0));
        binding.ivHelp.setOnClickListener(new AudioActionListener(this, 7));
        binding.ivShuffle.setOnClickListener(new AudioActionListener(this, 8));
        binding.castButton.setOnClickListener(new AudioActionListener(this, 9));
        binding.ivBack.setOnClickListener(new AudioActionListener(this, 10));
        binding.ivPlay.setOnClickListener(new AudioActionListener(this, 11));
        binding.ivNext.setOnClickListener(new AudioActionListener(this, 12));
        binding.ivPlaylist.setOnClickListener(new AudioActionListener(this, 13));
        binding.ivPrevious.setOnClickListener(new AudioActionListener(this, 14));
        binding.ivClose.setOnClickListener(new AudioActionListener(this, 15));

        binding.ivForward.setOnClickListener(new AudioActionListener(this, 1));
        binding.ivRewind.setOnClickListener(new AudioActionListener(this, 2));
        binding.ivVolumeUp.setOnClickListener(new AudioActionListener(this, 3));
        binding.ivVolumeDown.setOnClickListener(new AudioActionListener(this, 4));
        binding.ivRepeat.setOnClickListener(new AudioActionListener(this, 5));

        // The same AudioItemClickReference type serves both the video list dialog and the view
        // model's session events.
        getViewModel().observeSessionEvents(new AudioItemClickReference(this));
        binding.ivMute.setOnClickListener(new AudioActionListener(this, 6));

        // The listener is given the seek bar itself as well as this activity.
        binding.progressSeekBar.setOnSeekBarChangeListener(new AudioSeekBarListener(this,
                binding.progressSeekBar));

        binding.volumeSeekBar.setOnSeekBarChangeListener(new VolumeSeekListener(this));

        // Backs recyclerView, which switchView shows only for the Albums, Folders and Artists
        // views.
        adapter = new QueueAdapter(this, false, new AudioListClickReference(this), null);

        RecyclerView rv = binding.recyclerView;
        // Vertical and not reversed, the same orientation the next line sets again.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        layoutManager.setOrientation(RecyclerView.VERTICAL);

        rv.setLayoutManager(layoutManager);

        binding.recyclerView.setAdapter(adapter);
    }



    /**
     * The first call triggers creation through ViewModelLazy. The unchecked cast relies on the
     * constructor building the lazy for PhotoViewingViewModel.
     */
    public final PhotoViewingViewModel getViewModel() {
        return (PhotoViewingViewModel) this.viewModel.getValue();
    }

    /**
     * Sends the item and its list position through AppUtils.requestPermissions, with an
     * AudioItemClickHandler built from them as the follow-up.
     */
    public static final void runWhenReady(AudioCastActivity activity, Object item, int position) {
        AppUtils.requestPermissions(2, activity, new AudioItemClickHandler(activity, item, position));
    }

    /**
     * Picks one track for the current viewType, posts the casting prompt and starts the cast
     * through beamer. The outcome arrives later in CastResultCallback. Every path that starts no
     * cast posts null to messages instead, so the prompt never lingers.
     */
    public final void castCurrentItem() {
        PhotoViewingViewModel vm = getViewModel();
        String type = viewType;
        Objects.requireNonNull(vm);
        Intrinsics.checkNotNullParameter(type, "viewType");
        MediaDiskRetirever retriever = vm.mediaRetriever;
        if (retriever == null) {
            // This throws, so if the view model's retriever was never set, nothing below runs.
            Intrinsics.throwUninitializedPropertyAccessException("mediaDiskRetirever");
            retriever = null;
        }
        Intrinsics.checkNotNullParameter(type, "viewType");
        // Pick the current audio of the selected album, folder or artist, or of the full list,
        // wrapping the index around when it is out of range
        PhoneAudio audio;
        switch (type) {
            case "Albums":
                audio = null;
                // The selected album index is not wrapped, unlike the track index. If it is
                // outside the album list, audio stays null and nothing is cast.
                if (retriever.audioAlbumList.size() > 0 && retriever.audioAlbumIndex >= 0 && retriever.audioAlbumIndex < retriever.audioAlbumList.size()) {
                    AudioAlbum album = retriever.audioAlbumList.get(retriever.audioAlbumIndex);
                    int size = album.albumAudios.size();
                    if (size > 0) {
                        // Wrap example: with 5 tracks, audioIndex -1 becomes 4 and 5 becomes 0.
                        // The new index is written back into the retriever, so later reads see the
                        // wrapped value.
                        if (retriever.audioIndex < 0) {
                            retriever.audioIndex = size - 1;
                        } else if (retriever.audioIndex >= size) {
                            retriever.audioIndex = 0;
                        }
                        if (album.albumAudios != null) {
                            audio = album.albumAudios.get(retriever.audioIndex);
                        }
                    }
                }
                break;
            case "Folders":
                audio = null;
                // Same rules as the Albums case, over audioFolderList and audioFolderIndex.
                if (retriever.audioFolderList.size() > 0 && retriever.audioFolderIndex >= 0 && retriever.audioFolderIndex < retriever.audioFolderList.size()) {
                    AudioFolder folder = retriever.audioFolderList.get(retriever.audioFolderIndex);
                    int size = folder.albumAudios.size();
                    if (size > 0) {
                        if (retriever.audioIndex < 0) {
                            retriever.audioIndex = size - 1;
                        } else if (retriever.audioIndex >= size) {
                            retriever.audioIndex = 0;
                        }
                        if (folder.albumAudios != null) {
                            audio = folder.albumAudios.get(retriever.audioIndex);
                        }
                    }
                }
                break;
            case "Artists":
                audio = null;
                // Same rules as the Albums case, over audioArtistList and audioArtistIndex.
                if (retriever.audioArtistList.size() > 0 && retriever.audioArtistIndex >= 0 && retriever.audioArtistIndex < retriever.audioArtistList.size()) {
                    AudioArtist artist = retriever.audioArtistList.get(retriever.audioArtistIndex);
                    int size = artist.albumAudios.size();
                    if (size > 0) {
                        if (retriever.audioIndex < 0) {
                            retriever.audioIndex = size - 1;
                        } else if (retriever.audioIndex >= size) {
                            retriever.audioIndex = 0;
                        }
                        if (artist.albumAudios != null) {
                            audio = artist.albumAudios.get(retriever.audioIndex);
                        }
                    }
                }
                break;
            default:
                // Any viewType other than the three group names picks from the full audioList,
                // with the same wrap of audioIndex.
                if (retriever.audioList.size() <= 0) {
                    audio = null;
                } else {
                    if (retriever.audioIndex < 0) {
                        retriever.audioIndex = retriever.audioList.size() - 1;
                    } else if (retriever.audioIndex >= retriever.audioList.size()) {
                        retriever.audioIndex = 0;
                    }
                    audio = retriever.audioList.get(retriever.audioIndex);
                }
                break;
        }
        // Stays null while no cast has been started. The two checks below use it to decide whether
        // to clear the prompt themselves.
        Unit result = null;
        if (audio != null) {
            PhotoViewingViewModel castingViewModel = getViewModel();
            String castingMessage = getString(R.string.casting_audio);
            // This prompt is cleared by the callback's first step once a cast starts, or by the
            // checks below when none does.
            castingViewModel.messages.postValue(castingMessage);
            String msg = "Trying to cast now ....";
            Intrinsics.checkNotNullParameter(msg, "msg");
            AdController beamController = this.beamer;
            if (beamController != null) {
                // Captured so the callback fills the player with the track that was actually sent,
                // not whatever the indexes point to when the answer comes back.
                final PhoneAudio castAudio = audio;
                // Arity 8 matches Function8. Only the first argument, an integer status, and the
                // third, a MediaControl or null, are read.
                final class CastResultCallback extends Lambda implements Function8 {
                    CastResultCallback() {
                        super(8);
                    }

                    @Override
                    public Object invoke(Object statusArg, Object timeArg, Object controlArg, Object firstFlag,
                            Object secondFlag, Object thirdFlag, Object fourthFlag, Object fifthFlag) {
                        int status = ((Number) statusArg).intValue();
                        MediaControl control = (MediaControl) controlArg;
                        // Clears the casting prompt on every status, including statuses the switch
                        // ignores.
                        AudioCastActivity.this.getViewModel().messages.postValue(null);
                        switch (status) {
                            // Statuses 12 and 13 both return to the browse layout; 12 also shows
                            // the features_not_supported toast.
                            case 12: {
                                AudioCastActivity.this.showBrowseView();
                                Activity activity = AudioCastActivity.this;
                                String text = activity.getString(R.string.features_not_supported);
                                ContextUtils.showToast(activity, text);
                                AudioCastActivity.this.getViewModel().messages.postValue(null);
                                break;
                            }
                            case 13:
                                AudioCastActivity.this.showBrowseView();
                                AudioCastActivity.this.getViewModel().messages.postValue(null);
                                break;
                            // Status 14 switches to the player for the sent track and stores the
                            // control, even when it is null. PlayStateHandler is subscribed only
                            // when a control came back.
                            case 14: {
                                AudioCastActivity.updateNowPlaying(AudioCastActivity.this, castAudio);
                                AudioCastActivity activity = AudioCastActivity.this;
                                activity.mediaControl = control;
                                if (control != null) {
                                    control.subscribePlayState(new PlayStateHandler(activity, castAudio));
                                }
                                break;
                            }
                            default:
                                break;
                        }
                        return Unit.INSTANCE;
                    }
                }
                // Hands the track's URI, album id, title, folder name and absolute path to the
                // beamer, together with this activity and the callback above.
                beamController.beamAudioVideoFile(audio.audioFileUri, audio.albumId, audio.fileTitle, audio.folderName, false, null, audio.absolutePath, this, new CastResultCallback());
                result = Unit.INSTANCE;
            }
            if (result == null) {
                getViewModel().messages.postValue(null);
                String msg2 = "Beamer is Null";
                Intrinsics.checkNotNullParameter(msg2, "msg");
            }
            // Marks that a track was found, so the final check does not clear the prompt a second
            // time after the beamer-null branch.
            result = Unit.INSTANCE;

        }
        if (result == null) {
            getViewModel().messages.postValue(null);
            String msg = "Cast Audio Null";
            Intrinsics.checkNotNullParameter(msg, "msg");
        }
    }

    /**
     * Shows the player layout, hides the browse layout and fills the player from the track. The
     * artist line falls back to the folder name when the track has no artist.
     */
    public static final void updateNowPlaying(AudioCastActivity activity, PhoneAudio audio) {
        ActivityAudioCastBinding binding = activity.binding;
        ConstraintLayout playerLayout = binding.playerLayout;
        Intrinsics.checkNotNullExpressionValue(playerLayout, "playerLayout");
        ContextUtils.show(playerLayout);
        ConstraintLayout mainLayout = binding.mainLayout;
        Intrinsics.checkNotNullExpressionValue(mainLayout, "mainLayout");
        ContextUtils.hide(mainLayout);
        binding.tvToolbarTitle.setText(activity.getString(R.string.playing));
        binding.tvTitle.setText(audio.fileTitle);
        TextView textView = binding.tvArtist;
        String artist = audio.fileArtist;
        if (artist == null) {
            artist = audio.folderName;
        }
        textView.setText(artist);
        ImageView imageView = binding.ivThumbnail;
        Intrinsics.checkNotNullExpressionValue(imageView, "ivThumbnail");
        AppUtils.loadImage(activity, imageView, audio.albumArtUri);
    }

    /**
     * Seeks forward only when label is exactly "Forwarding ..."; any other label seeks back. The
     * target is clamped to 0 through duration-1. From 95000 ms with duration 100000, 10 s forward
     * gives 105000, cut to 99999. 10 s back from 4000 gives -6000, raised to 0. With duration 0
     * the first clamp yields -1 and the second 0. position itself is not changed here; the next
     * poll refreshes it.
     */
    public final void seekRelative(String label, int seconds) {
        String msg = label + " from " + position;
        Intrinsics.checkNotNullParameter(msg, "msg");
        long target = !Intrinsics.areEqual(label, "Forwarding ...") ? position - (seconds * 1000L) : position + (seconds * 1000L);
        if (target >= duration) {
            target = duration - 1;
        }
        if (target < 0) {
            target = 0;
        }
        String targetMsg = label + " to " + target;
        Intrinsics.checkNotNullParameter(targetMsg, "msg");
        MediaControl mediaControl = this.mediaControl;
        Unit result = null;
        if (mediaControl != null) {
            // The seek result is only reported to SeekResponseListener under the same label.
            mediaControl.seek(target, new SeekResponseListener(label));
            result = Unit.INSTANCE;
        }
        if (result == null) {
            String failMsg = label + " fail , media controller null";
            Intrinsics.checkNotNullParameter(failMsg, "msg");
        }
    }

    /**
     * Shows the muted icon and drops the volume bar to 0 without touching the stored volume.
     */
    public final void showMuted() {
        binding.ivMute.setImageResource(R.drawable.ic_mute_on);
        binding.volumeSeekBar.setProgress(0);
    }

    /**
     * Stores state as muted. Because && binds tighter than ||, the muted icon shows when both
     * flags are true, or when volume is 0 or below regardless of the flags. For example, muted
     * false, state true and volume 0.5 give the unmuted icon.
     */
    public static final void applyMuteState(AudioCastActivity activity, boolean muted, boolean state) {
        activity.muted = state;
        if (muted && state || activity.volume <= 0.0F) {
            activity.showMuted();
        } else {
            activity.binding.ivMute.setImageResource(R.drawable.ic_mute_off);
        }
    }

    /**
     * Null leaves everything unchanged. A value of 0 or more is scaled by 100 and rounded for the
     * bar, so 0.456 gives 46, and 0 itself sets the bar to 0 rather than going through showMuted.
     * A negative value is still stored but shows the muted state instead.
     */
    public static final void applyVolume(AudioCastActivity activity, Float volume) {
        if (volume != null) {
            float value = volume.floatValue();
            activity.volume = value;
            if (value >= 0.0f) {
                int progress = MathKt.roundToInt(value * 100);
                activity.binding.volumeSeekBar.setProgress(progress);
            } else {
                activity.showMuted();
            }
        }
    }

    /**
     * Runs the first poll at once on the calling thread. The handler is created first so that
     * poll's finally block can schedule the next one. A second call without removing callbacks
     * would start a second loop, since the runnable gets posted twice.
     */
    public final void startPositionUpdates() {
        String msg = "Starting Updating";
        Intrinsics.checkNotNullParameter(msg, "msg");
        if (this.handler == null) {
            this.handler = new Handler(Looper.getMainLooper());
        }
        this.positionUpdater.run();
    }

    /**
     * Returns to the browse layout and retitles the toolbar. Unlike castCurrentItem, this clamps
     * the group index instead of wrapping it, and writes the clamped value back. With 3 albums,
     * index -2 becomes 0 and 7 becomes 2. An empty group list or a non-group viewType leaves the
     * title as the audios string.
     */
    public final void showBrowseView() {
        ConstraintLayout mainLayout;
        ActivityAudioCastBinding binding = this.binding;
        ConstraintLayout playerLayout = binding.playerLayout;
        Intrinsics.checkNotNullExpressionValue(playerLayout, "playerLayout");
        ContextUtils.hide(playerLayout);
        mainLayout = binding.mainLayout;
        Intrinsics.checkNotNullExpressionValue(mainLayout, "mainLayout");
        ContextUtils.show(mainLayout);
        TextView textView = binding.tvToolbarTitle;
        PhotoViewingViewModel vm = this.getViewModel();
        String type = viewType;
        Objects.requireNonNull(vm);
        Intrinsics.checkNotNullParameter(type, "viewType");
        MediaDiskRetirever retriever = vm.mediaRetriever;
        String title = null;
        if (retriever == null) {
            // Throws when the view model's retriever is unset, before any title is chosen.
            Intrinsics.throwUninitializedPropertyAccessException("mediaDiskRetirever");
            retriever = null;
        }
        Intrinsics.checkNotNullParameter(type, "viewType");
        // Clamp the selected group index and use that group's name as the title
        switch (type) {
            case "Artists":
                if (!retriever.audioArtistList.isEmpty()) {
                    if (retriever.audioArtistIndex < 0) {
                        retriever.audioArtistIndex = 0;
                    } else if (retriever.audioArtistIndex >= retriever.audioArtistList.size()) {
                        retriever.audioArtistIndex = retriever.audioArtistList.size() - 1;
                    }
                    title = retriever.audioArtistList.get(retriever.audioArtistIndex).name;
                }
                break;
            case "Folders":
                if (!retriever.audioFolderList.isEmpty()) {
                    if (retriever.audioFolderIndex < 0) {
                        retriever.audioFolderIndex = 0;
                    } else if (retriever.audioFolderIndex >= retriever.audioFolderList.size()) {
                        retriever.audioFolderIndex = retriever.audioFolderList.size() - 1;
                    }
                    title = retriever.audioFolderList.get(retriever.audioFolderIndex).name;
                }
                break;
            case "Albums":
                if (!retriever.audioAlbumList.isEmpty()) {
                    if (retriever.audioAlbumIndex < 0) {
                        retriever.audioAlbumIndex = 0;
                    } else if (retriever.audioAlbumIndex >= retriever.audioAlbumList.size()) {
                        retriever.audioAlbumIndex = retriever.audioAlbumList.size() - 1;
                    }
                    title = retriever.audioAlbumList.get(retriever.audioAlbumIndex).name;
                }
                break;
            default:
                break;
        }
        if (title == null) {
            title = getString(R.string.audios);
        }
        textView.setText(title);
    }

    /**
     * Back steps out one level at a time: the player returns to browse, and a group view returns
     * to "All". Only from a non-group view does the system back handling run.
     */
    @Override
    public void onBackPressed() {
        if (this.binding.playerLayout.getVisibility() == View.VISIBLE) {
            showBrowseView();
        } else if (!Intrinsics.areEqual(viewType, "Albums") && !Intrinsics.areEqual(viewType, "Artists") && !Intrinsics.areEqual(viewType, "Folders")) {
            getOnBackPressedDispatcher().onBackPressed();
        } else {
            switchView("All", null);
        }
    }

    /**
     * viewType is assigned before the checks, so they test the new value. Group types show the
     * recycler list and the folder separator and hide the pager, tabs and tab separator; any other
     * type does the reverse. A null title shows the audios string.
     */
    public final void switchView(String type, String title) {
        viewType = type;
        ActivityAudioCastBinding binding = this.binding;
        TextView textView = binding.tvToolbarTitle;
        if (title == null) {
            title = getString(R.string.audios);
        }
        textView.setText(title);
        if (Intrinsics.areEqual(viewType, "Albums") || Intrinsics.areEqual(viewType, "Artists") || Intrinsics.areEqual(viewType, "Folders")) {
            ViewPager viewPager = binding.viewpager;
            Intrinsics.checkNotNullExpressionValue(viewPager, "viewpager");
            ContextUtils.hide(viewPager);
            RecyclerView recyclerView = binding.recyclerView;
            Intrinsics.checkNotNullExpressionValue(recyclerView, "recyclerView");
            ContextUtils.show(recyclerView);
            TabLayout tabLayout = binding.tabLayout;
            Intrinsics.checkNotNullExpressionValue(tabLayout, "tabLayout");
            ContextUtils.hide(tabLayout);
            View ivSeparatorTab = binding.ivSeparatorTab;
            Intrinsics.checkNotNullExpressionValue(ivSeparatorTab, "ivSeparatorTab");
            ContextUtils.hide(ivSeparatorTab);
            View ivSeparatorFolder = binding.ivSeparatorFolder;
            Intrinsics.checkNotNullExpressionValue(ivSeparatorFolder, "ivSeparatorFolder");
            ContextUtils.show(ivSeparatorFolder);
        } else {
            ViewPager viewPager = binding.viewpager;
            Intrinsics.checkNotNullExpressionValue(viewPager, "viewpager");
            ContextUtils.show(viewPager);
            RecyclerView recyclerView = binding.recyclerView;
            Intrinsics.checkNotNullExpressionValue(recyclerView, "recyclerView");
            ContextUtils.hide(recyclerView);
            TabLayout tabLayout = binding.tabLayout;
            Intrinsics.checkNotNullExpressionValue(tabLayout, "tabLayout");
            ContextUtils.show(tabLayout);
            View ivSeparatorTab = binding.ivSeparatorTab;
            Intrinsics.checkNotNullExpressionValue(ivSeparatorTab, "ivSeparatorTab");
            ContextUtils.show(ivSeparatorTab);
            View ivSeparatorFolder = binding.ivSeparatorFolder;
            Intrinsics.checkNotNullExpressionValue(ivSeparatorFolder, "ivSeparatorFolder");
            ContextUtils.hide(ivSeparatorFolder);
        }
    }

    /**
     * Stores the flag, and binds the discovery service first when DisplayDiscoverService is not
     * running. In both cases the device dialog is then shown, provided deviceManager exists.
     */
    public static final void openDevicePicker(AudioCastActivity audioCastActivity, boolean castWhenConnected) {
        audioCastActivity.castWhenConnected = castWhenConnected;
        if (AppUtils.isServiceRunning(audioCastActivity, DisplayDiscoverService.class)) {

            DeviceDiscoveryDialog deviceDiscoveryDialog = audioCastActivity.deviceManager;
            if (deviceDiscoveryDialog != null) {
                deviceDiscoveryDialog.showDialog(audioCastActivity, null);
            }
        } else {

            audioCastActivity.getViewModel().bindDiscoveryService(audioCastActivity);
            DeviceDiscoveryDialog deviceDiscoveryDialog2 = audioCastActivity.deviceManager;
            if (deviceDiscoveryDialog2 != null) {
                deviceDiscoveryDialog2.showDialog(audioCastActivity, null);
            }
        }


    }

    @Override
    public void onStart() {
        // Both receivers are registered only on the first start of this instance, because
        // wifiReceiver stays set afterwards. Polling restarts on every start.
        super.onStart();
        if (wifiReceiver == null) {
        wifiReceiver = new WifiStateReceiver();
        IntentFilter filter = new IntentFilter();
        // The standard Wi-Fi network state-change action, the same one WifiStateReceiver checks
        // for.
        filter.addAction("android.net.wifi.STATE_CHANGE");
        registerReceiver(wifiReceiver, filter);


        ContextCompat.registerReceiver(this, actionReceiver, new IntentFilter("BROADCAST_RECEIVER"), ContextCompat.RECEIVER_NOT_EXPORTED);
        }
        startPositionUpdates();
    }

    @Override
    public void onStop() {
        // Stops the poll loop by removing any pending run. The receivers stay registered until
        // onDestroy.
        super.onStop();
        Handler handler = this.handler;
        if (handler != null) {
            handler.removeCallbacks(this.positionUpdater);
        }
    }

    @Override
    public void onDestroy() {
        // Dismisses the picker and unregisters both receivers from onStart, then disconnects and
        // stops the view model's service, all before the superclass call.
        DeviceDiscoveryDialog deviceDiscoveryDialog = deviceManager;
        if (deviceDiscoveryDialog != null) {
            deviceDiscoveryDialog.dismissMainDialog();
        }
        unregisterReceiver(wifiReceiver);
        unregisterReceiver(actionReceiver);
        getViewModel().disconnectService();
        getViewModel().stopService(this);
        super.onDestroy();
    }

    /**
     * The view model lazy, the default repeat mode and both callbacks are created here, so they
     * exist before onCreate and onStart register or run them.
     */
    public AudioCastActivity() {
        Scope scope = AndroidKoinScopeExtKt.getKoinScope(this);
        // The producer is invoked only when the lazy is first read. It builds the factory from
        // this activity's Koin scope.
        ViewModelInitializer factoryProducer = new ViewModelInitializer(this, null, null, scope);
        // ViewModelLazy takes the store from ViewModelStoreProvider and the factory from the
        // producer, and keeps the view model after the first getValue.
        this.viewModel = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(PhotoViewingViewModel.class), new ViewModelStoreProvider(this), factoryProducer);

        this.repeatMode = RepeatMode.REPEAT_NONE;
        // Initialize actionReceiver
        this.actionReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(intent, "intent");
                Bundle extras = intent.getExtras();
                String action = extras != null ? extras.getString("BROADCAST_ACTION") : null;
                if (action != null) {
                    switch (action) {
                        case "actionNext":
                            AudioCastActivity.this.binding.ivNext.performClick();
                            return;

                        case "actionClose":
                            // Close runs the close button's click first, then resets the beamer's
                            // notification if a beamer exists.
                            AudioCastActivity.this.binding.ivClose.performClick();

                            AdController beamController = beamer;

                            if (beamController != null) {
                                beamController.resetNotification();
                            }
                            return;
                        case "actionPlay":
                            AudioCastActivity.this.binding.ivPlay.performClick();
                            return;
                        case "actionPrevious":
                            AudioCastActivity.this.binding.ivPrevious.performClick();
                    }
                }
            }
        };

        // Initialize the position updater runnable
        this.positionUpdater = new Runnable() {

            @Override
            public void run() {
                // The inner catch keeps an exception from getPosition from escaping. The finally
                // still schedules the next run 1000 ms later, so polling continues until onStop
                // removes it.
                try {
                    try {
                        MediaControl mediaControl = AudioCastActivity.this.mediaControl;
                        if (mediaControl != null) {
                            // The answer arrives later in PlayPositionListener, which updates
                            // position, the time text and the seek bar.
                            mediaControl.getPosition(new PlayPositionListener(AudioCastActivity.this));
                        }
                    } catch (Exception e) {
                        String msg = "Error updating Duration " + e;
                        Intrinsics.checkNotNullParameter(msg, "msg");
                    }
                } finally {
                    Handler handler2 = AudioCastActivity.this.handler;
                    if (handler2 != null) {
                        handler2.postDelayed(this, 1000);
                    }
                }
            }
        };
    }

    /**
     * Only DISCONNECTED changes the session. CONNECTED and CONNECTING can only close the
     * connecting dialog, and every other state just builds log text.
     */
    public final class WifiStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Handle Wi-Fi state change events
            if (Intrinsics.areEqual(intent != null ? intent.getAction() : null, "android.net.wifi.STATE_CHANGE")) {
                // Reads the NetworkInfo from the "networkInfo" extra. Without it the state is null
                // and the broadcast is ignored.
                NetworkInfo networkInfo = intent != null ? intent.getParcelableExtra("networkInfo") : null;
                NetworkInfo.State state = networkInfo != null ? networkInfo.getState() : null;

                if (state == null) {
                    String msg9 = "stateUnknown2";
                    Intrinsics.checkNotNullParameter(msg9, "message");
                    return;
                }

                switch (state) {
                    // Closes the connecting dialog only while the activity is alive, Wi-Fi is
                    // reported connected and the dialog is showing.
                    case CONNECTED:
                        if (!AudioCastActivity.this.isDestroyed() && !AudioCastActivity.this.isFinishing()) {
                            if (ContextUtils.isWifiConnected(AudioCastActivity.this)) {
                                String msg = "stateConnected";
                                Intrinsics.checkNotNullParameter(msg, "message");
                                Intrinsics.checkNotNullParameter(msg, "<set-?>");
                                if (connectingDialogHolder != null && connectingDialogHolder.primary != null && ((Dialog) connectingDialogHolder.primary).isShowing()) {
                                    ((Dialog) connectingDialogHolder.primary).dismiss();
                                }
                            }
                        }
                        break;

                    case CONNECTING:
                        String msg = "stateConnecting";
                        Intrinsics.checkNotNullParameter(msg, "message");

                        // Here the connecting dialog is closed as soon as a connection starts,
                        // without waiting for CONNECTED.
                        if (!AudioCastActivity.this.isDestroyed() && !AudioCastActivity.this.isFinishing()) {
                            String msg1 = "stateConnecting";
                            Intrinsics.checkNotNullParameter(msg1, "message");
                            Intrinsics.checkNotNullParameter(msg1, "<set-?>");
                            if (connectingDialogHolder != null && connectingDialogHolder.primary != null && ((Dialog) connectingDialogHolder.primary).isShowing()) {
                                String msg2 = "connecting all check success , should close dialog";
                                Intrinsics.checkNotNullParameter(msg2, "message");
                                ((Dialog) connectingDialogHolder.primary).dismiss();
                            } else {
                                String msg3 = "dialog is showing not found";
                                Intrinsics.checkNotNullParameter(msg3, "message");
                            }
                        } else {

                            String msg4 = "connecting activity destroyed or finishing";
                            Intrinsics.checkNotNullParameter(msg4, "message");
                        }
                        break;

                    case DISCONNECTED:
                        String message = "stateDisconnected";
                        Intrinsics.checkNotNullParameter(message, "<set-?>");
                        Intrinsics.checkNotNullParameter(message, "message");
                        // Skipped while the activity is finishing or destroyed. Otherwise it
                        // clears the prompt, returns to browse, and stops discovery and sessions.
                        // It then clears the device list, dismisses the disconnect, picker and
                        // help dialogs, calls showIfNeeded on the connecting holder, and finally
                        // stops the service.
                        if (AudioCastActivity.this.isFinishing() || AudioCastActivity.this.isDestroyed()) {

                        } else {

                            AudioCastActivity.this.getViewModel().messages.postValue(null);

                            AudioCastActivity.this.showBrowseView();
                            AudioCastActivity.this.getViewModel().stopDiscovering(AudioCastActivity.this);
                            AudioCastActivity.this.getViewModel().closeSessions(AudioCastActivity.this);
                            DeviceDiscoveryDialog deviceDiscoveryDialog = AudioCastActivity.this.deviceManager;
                            if (deviceDiscoveryDialog != null) {
                                deviceDiscoveryDialog.clearDevices();
                            }
                            MultiTask multiTask = AudioCastActivity.this.disconnectDialogHolder;
                            if (multiTask != null) {
                                multiTask.dismissDialog();
                            }
                            DeviceDiscoveryDialog deviceDiscoveryDialog2 = AudioCastActivity.this.deviceManager;
                            if (deviceDiscoveryDialog2 != null) {
                                deviceDiscoveryDialog2.dismissMainDialog();
                            }
                            DeviceDiscoveryDialog deviceDiscoveryDialog3 = AudioCastActivity.this.deviceManager;
                            if (deviceDiscoveryDialog3 != null) {
                                deviceDiscoveryDialog3.dismissHelpDialog();
                            }
                            MultiTask multiTask2 = AudioCastActivity.this.connectingDialogHolder;
                            if (multiTask2 != null) {
                                multiTask2.showIfNeeded();
                            }
                            AudioCastActivity.this.getViewModel().stopService(AudioCastActivity.this);
                        }
                        break;
                    case DISCONNECTING:
                        String msg5 = "stateDisconnecting";
                        Intrinsics.checkNotNullParameter(msg5, "<set-?>");
                        Intrinsics.checkNotNullParameter(msg5, "message");
                        break;
                    case SUSPENDED:
                        String msg6 = "stateSuspended";
                        Intrinsics.checkNotNullParameter(msg6, "message");
                        break;
                    case UNKNOWN:
                        String msg7 = "stateUnknown";
                        Intrinsics.checkNotNullParameter(msg7, "message");
                        break;
                    default:
                        String msg8 = "stateUnknown2";
                        Intrinsics.checkNotNullParameter(msg8, "message");
                        break;
                }

            }
        }
    }
}
