/*
 * Bound Android service that keeps a foreground notification up while the app casts, serves local
 * files over an embedded media server, and sends volume, mute and beam requests to the
 * ConnectionEngine. onCreate builds the main and IO coroutine scopes, shares them with
 * DeviceDiscovery, shows the idle notification and starts the media server on port 8080 in the IO
 * scope. A beam first resolves the content URI to a file path and a MIME type. It stores them in
 * the static path cache under a random key and gives the server URL plus that key to the device's
 * MediaPlayer capability. Every notification view is posted through startForeground with id 23, so
 * each one replaces the last. onDestroy stops the server, disconnects the device, removes the
 * notification and cancels all four scope references.
 */
package zenrevo.screencast.screen.mirroring.tvscreencast.utils;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.app.TaskStackBuilder;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.provider.MediaStore;
import android.util.Log;
import android.util.Size;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function7;
import kotlin.jvm.functions.Function8;

import com.connectsdk.core.MediaInfo;
import com.connectsdk.core.SubtitleInfo;
import com.connectsdk.service.capability.MediaControl;
import com.connectsdk.service.capability.MediaPlayer;
import com.connectsdk.service.capability.VolumeControl;

import app.connection.AppUtils;
import app.connection.BooleanResponseListener;
import app.connection.ConnectionEngine;
import app.connection.DeviceDiscovery;
import app.connection.MediaControlHandler;
import app.connection.MediaLaunchHandler;
import app.connection.MuteCallback;
import app.connection.MuteStateCallback;
import app.connection.ResponseCallbackListener;
import app.connection.VolumeCallback;
import app.connection.VolumeCallbackListener;

import base.BaseActivity;

import fi.iki.elonen.NanoHTTPD;

import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.net.ServerSocket;
import java.security.SecureRandom;

import kotlin.ResultKt;

import androidx.core.util.Pair;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;
import kotlin.coroutines.EmptyCoroutineContext;

import zenrevo.screencast.screen.mirroring.tvscreencast.R;
import zenrevo.screencast.screen.mirroring.tvscreencast.ui.activities.MainActivity;

import cast.AdController;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

/**
 * Through AdController, callers beam files, change the volume and switch the notification views.
 * Bound clients reach the same methods through LocalBinder.
 */
public final class DisplayDiscoverService extends Service implements AdController {
    public static final DisplayDiscoverService sharedInstance = null;
    /**
     * Maps each key issued by shortenPath to the path and type it was created for. Because the
     * field is static, its entries outlive any single service instance.
     */
    public static final PathCache pathCache = new PathCache(16);
    /**
     * Supplies the random bits for each path key.
     */
    private static final SecureRandom keyRandom = new SecureRandom();
    /**
     * Every device operation in this class reads this field and does nothing when it is null.
     * Requests made without an engine are dropped, and their callbacks never run.
     */
    public ConnectionEngine connectionEngine;
    /**
     * Assigned by the start task launched in onCreate and cleared in onDestroy. getMediaServerUrl
     * reads it without a null check.
     */
    public MediaServer mediaServer;
    public final LocalBinder binder = new LocalBinder();
    /**
     * Scope on Dispatchers.IO that runs the beam tasks and the server start. It is also published
     * as DeviceDiscovery.ioScope.
     */
    public CoroutineScope workerScope;
    /**
     * Main-thread scope under a SupervisorJob, so a failing child does not cancel its siblings. It
     * is also published as DeviceDiscovery.mainScope.
     */
    public CoroutineScope mainScope;

    /**
     * Returned from onBind, so clients in the same process call getService to reach this instance
     * directly.
     */
    public final class LocalBinder extends Binder {
        public DisplayDiscoverService getService() {
            return DisplayDiscoverService.this;
        }
    }

    // Stores the file path and its type under a random key that is used in the media server URL
    // Synchronized, as beams run on the IO pool and the media server reads the cache under this lock.
    public static final synchronized String shortenPath(String original, String typeExtra) {
        PathCache cache = DisplayDiscoverService.pathCache;
        // The cache is bounded by clearing, not evicting: once it holds more than 100 entries, the
        // whole map is emptied, so it never exceeds 101. For example, with 101 entries the next
        // call clears them all and stores only the new one, and the older keys stop resolving.
        if (cache.map.size() > 100) {
            cache.map.clear();
        }
        // The key is a random non-negative 128-bit number written in decimal, up to 39 digits. A
        // repeated key would overwrite the earlier entry.
        String key = new BigInteger(128, keyRandom).toString();
        cache.map.put(key, new Pair<>(original, typeExtra));
        return key;
    }

    /**
     * The two-flag callback is wrapped in GetMuteCallback so that the integer state from
     * MuteCallback is translated. loadVolumeControl runs before volumeControl is read, and if the
     * control is still null afterwards, the callback never runs.
     */
    public void getMute(Function2<? super Boolean, ? super Boolean, Unit> callback) {
        ConnectionEngine connectionEngine = this.connectionEngine;
        if (connectionEngine != null) {
            GetMuteCallback getMuteCallback = new GetMuteCallback(callback);
            connectionEngine.loadVolumeControl();
            VolumeControl volumeControl = connectionEngine.volumeControl;
            if (volumeControl != null) {
                volumeControl.getMute(new MuteCallback(getMuteCallback));
            }
        }
    }

    /**
     * Uses the same engine and control checks as getMute. The Float callback is wrapped in
     * VolumeCallback.
     */
    public void getVolume(Function1<? super Float, Unit> callback) {
        ConnectionEngine connectionEngine = this.connectionEngine;
        if (connectionEngine != null) {
            connectionEngine.loadVolumeControl();
            VolumeControl volumeControl = connectionEngine.volumeControl;
            if (volumeControl != null) {
                volumeControl.getVolume(new VolumeCallback(callback));
            }
        }
    }

    @Override // cast.AdController
    public void setMute(boolean mute, Function1<Object, Unit> callback) {
        ConnectionEngine connectionEngine = this.connectionEngine;
        if (connectionEngine != null) {
            connectionEngine.loadVolumeControl();
            VolumeControl volumeControl = connectionEngine.volumeControl;
            if (volumeControl != null) {
                volumeControl.setMute(mute, new ResponseCallbackListener(callback));
            }
        }
    }

    @Override // cast.AdController
    public void setVolume(float volume, Function1<? super Boolean, Unit> callback) {
        ConnectionEngine connectionEngine = this.connectionEngine;
        if (connectionEngine != null) {
            connectionEngine.loadVolumeControl();
            VolumeControl volumeControl = connectionEngine.volumeControl;
            if (volumeControl != null) {
                volumeControl.setVolume(volume, new BooleanResponseListener(callback));
            }
        }
    }

    /**
     * Subscribing counterpart of getMute. Each reported state passes through SubscribeMuteCallback
     * and then MuteStateCallback before it reaches callback.
     */
    public void subscribeMute(Function2<? super Boolean, ? super Boolean, Unit> callback) {
        ConnectionEngine connectionEngine = this.connectionEngine;
        if (connectionEngine != null) {
            SubscribeMuteCallback subscribeMuteCallback = new SubscribeMuteCallback(callback);
            connectionEngine.loadVolumeControl();
            VolumeControl volumeControl = connectionEngine.volumeControl;
            if (volumeControl != null) {
                volumeControl.subscribeMute(new MuteStateCallback(subscribeMuteCallback));
            }
        }
    }

    /**
     * Subscribing counterpart of getVolume, with callback wrapped in VolumeCallbackListener.
     */
    public void subscribeVolume(Function1<? super Float, Unit> callback) {
        ConnectionEngine connectionEngine = this.connectionEngine;
        if (connectionEngine != null) {
            connectionEngine.loadVolumeControl();
            VolumeControl volumeControl = connectionEngine.volumeControl;
            if (volumeControl != null) {
                volumeControl.subscribeVolume(new VolumeCallbackListener(callback));
            }
        }
    }

    @Override // cast.AdController
    public void volumeUp(Function1<? super Boolean, Unit> callback) {
        ConnectionEngine connectionEngine = this.connectionEngine;
        if (connectionEngine != null) {
            connectionEngine.adjustVolume(true, new VolumeUpResultCallback(callback));
        }
    }

    /**
     * Same as volumeUp, but passes false.
     */
    @Override // cast.AdController
    public void volumeDown(Function1<? super Boolean, Unit> callback) {
        ConnectionEngine connectionEngine = this.connectionEngine;
        if (connectionEngine != null) {
            connectionEngine.adjustVolume(false, new VolumeDownResultCallback(callback));
        }
    }

    @Override // cast.AdController
    public void beamImage(String path, String iconPath, String title, String description, Function2<? super Integer, ? super String, Unit> callback) {
        System.out.println("cDisplayDiscoverService:  beamAnImage: beamer isNULL ? " + (this.connectionEngine == null));
        // Read before launching. It is set in onCreate, so a beam requires the service to have
        // been created.
        CoroutineScope workerScope = this.workerScope;

        // Publishes the image on the media server and shows it on the connected device
        final class BeamImageTask extends SuspendLambda implements Function2<Object, Object, Object> {
            /**
             * Arity 2 covers the scope and the continuation. The launch below passes null as the
             * completion.
             */
            BeamImageTask(Continuation<? super BeamImageTask> completion) {
                super(2, (Continuation) completion);
            }

            @Override
            public Object invoke(Object scope, Object completion) {
                // Builds a fresh task through create and runs its body immediately. The body has
                // no suspension point, so the whole beam finishes inside this call.
                BeamImageTask task = (BeamImageTask) (Object) create(scope, (Continuation) completion);
                task.invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            }

            @Override
            public final Object invokeSuspend(Object result) {
                // Rethrows if the coroutine was resumed with a failure result.
                ResultKt.throwOnFailure(result);
                DisplayDiscoverService service = DisplayDiscoverService.this;
                Uri uri = Uri.parse(path);
                // queryFileInfo turns the content URI into a file path and a MIME type. A null
                // result ends the task without invoking callback.
                kotlin.Pair pathAndMime = AppUtils.queryFileInfo(service, uri);
                if (pathAndMime != null) {
                    String filePath = (String) pathAndMime.getFirst();
                    String mimeType = (String) pathAndMime.getSecond();
                    String serverUrl = service.getMediaServerUrl();
                    String beamUrl = serverUrl + "/" + DisplayDiscoverService.shortenPath(filePath, mimeType);
                    String iconF = iconPath;
                    // Missing metadata gets defaults: an empty icon, the file's own name as the
                    // title, and Image File as the description.
                    if (iconF == null) {
                        iconF = "";
                    }
                    String titleF = title;
                    if (titleF == null) {
                        titleF = new File(filePath).getName();
                    }
                    String descF = description;
                    if (descF == null) {
                        descF = "Image File";
                    }
                    Log.d("data111", "url " + beamUrl);
                    String message = "cDisplayDiscoverService:  mime: " + mimeType + " ; finalBeamUrl: " + beamUrl
                            + " ; titleF: " + titleF + " ; descF: " + descF;
                    System.out.println(message);
                    ConnectionEngine engine = service.connectionEngine;
                    if (engine != null) {
                        // The caller's callback is wrapped so that every outcome also switches the
                        // notification to the beaming view with titleF.
                        Function2 imageCallback = new BeamImageCallback(callback, service, titleF);
                        System.out.println("cConnectionEngine:  beamAnImageFile called");
                        String capabilityMessage = "cConnectionEngine:  hasCapability "
                                + engine.device.hasCapability("MediaPlayer.Display.Image");
                        System.out.println(capabilityMessage);
                        // A device without MediaPlayer gets no request. The wrapped callback
                        // receives code 12 and a not-supported message instead.
                        MediaPlayer capability = engine.device.getCapability(MediaPlayer.class);
                        if (capability != null) {
                            // The third builder argument is the flag that the audio and video path
                            // fills with isVideo; here it is false.
                            MediaInfo info = new MediaInfo.Builder(beamUrl, mimeType, Boolean.FALSE).setTitle(titleF)
                                    .setDescription(descF).setIcon(iconF).build();
                            // MediaLaunchHandler receives the engine and the wrapped callback and
                            // reports the result of displaying the image through it.
                            capability.displayImage(info, new MediaLaunchHandler(engine, imageCallback));
                        } else {
                            imageCallback.invoke(12, "Features not supported");
                        }
                    }
                }
                return Unit.INSTANCE;
            }

            @Override
            public final Continuation<Unit> create(Object value, Continuation<?> completion) {
                return (Continuation<Unit>) (Continuation) new BeamImageTask((Continuation) completion);
            }
        }
        // The returned Job is not kept, so this beam stops only when workerScope is cancelled in
        // onDestroy.
        BuildersKt.launch(workerScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new BeamImageTask(null));
    }

    /**
     * Returns at once. BeamMediaTask does the work on the IO scope: it resolves the file,
     * registers the file and its artwork in the path cache, and asks the device to play it.
     */
    @Override // cast.AdController
    public void beamAudioVideoFile(String path, Long albumId, String title, String desc, boolean isVideo, SubtitleInfo subtitleInfo, String fileAbsolutePath, BaseActivity activity, Function8<? super Integer, ? super Long, ? super MediaControl, ? super Boolean, ? super Boolean, ? super Boolean, ? super Boolean, ? super Boolean, Unit> callback) {
        CoroutineScope workerScope = this.workerScope;

        // Publishes the media and its artwork on the media server and plays it on the connected device
        final class BeamMediaTask extends SuspendLambda implements Function2<Object, Object, Object> {
            BeamMediaTask(Continuation<? super BeamMediaTask> completion) {
                super(2, (Continuation) completion);
            }

            @Override
            public Object invoke(Object scope, Object completion) {
                // As in beamImage, the task is built through create and runs to completion within
                // this call.
                BeamMediaTask task = (BeamMediaTask) (Object) create(scope, (Continuation) completion);
                task.invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            }

            @Override
            public final Object invokeSuspend(Object result) {
                ResultKt.throwOnFailure(result);
                DisplayDiscoverService service = DisplayDiscoverService.this;
                Uri uri = Uri.parse(path);
                // As in beamImage, a URI that queryFileInfo cannot resolve ends the task, and
                // callback never runs.
                kotlin.Pair pathAndMime = AppUtils.queryFileInfo(service, uri);
                if (pathAndMime != null) {
                    String filePath = (String) pathAndMime.getFirst();
                    String mimeType = (String) pathAndMime.getSecond();
                    String serverUrl = service.getMediaServerUrl();
                    String beamUrl = serverUrl + "/" + DisplayDiscoverService.shortenPath(filePath, mimeType);
                    Context context = service;
                    String artPath = null;
                    // Artwork is looked up only when an album id is given, and the method used
                    // depends on the API level.
                    if (albumId != null) {
                        // Up to API 28, the path is read from the album_art column of the albums
                        // table and used as it is.
                        if (Build.VERSION.SDK_INT <= 28) {
                            ContentResolver contentResolver = context.getContentResolver();
                            Uri albumsUri = MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI;
                            String[] projection = {"_id", "album_art"};
                            String[] selectionArgs = new String[1];
                            selectionArgs[0] = String.valueOf(albumId.longValue());
                            // The id is bound as a selection argument. An empty cursor or a
                            // missing column leaves artPath null.
                            Cursor cursor = contentResolver.query(albumsUri, projection, "_id=?", selectionArgs, null);
                            if (cursor != null) {
                                if (cursor.moveToFirst()) {
                                    int columnIndex = cursor.getColumnIndex("album_art");
                                    if (columnIndex >= 0) {
                                        artPath = cursor.getString(columnIndex);
                                    }
                                }
                                cursor.close();
                            }
                        } else {
                            // From API 29 on, a 512 by 512 thumbnail is loaded and written to a
                            // cache file named after the album, for example original_art_42.jpg
                            // for id 42. An IOException leaves artPath null.
                            Uri albumUri = ContentUris.withAppendedId(MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI, albumId);
                            try {
                                Bitmap bitmap = context.getContentResolver()
                                        .loadThumbnail(albumUri, new Size(512, 512), null);
                                artPath = AppUtils.saveBitmapToCache(context, bitmap, "original_art_" + albumId + ".jpg");
                            } catch (IOException ignored) {
                            }
                        }
                    }
                    // Fallback artwork: the bundled ic_banner.png asset, written to the cache so
                    // it has a file path to register.
                    if (artPath == null) {
                        Bitmap bitmap = AppUtils.loadAssetBitmap(context, "ic_banner.png");
                        if (bitmap != null) {
                            artPath = AppUtils.saveBitmapToCache(context, bitmap, "ic_banner.png");
                        }
                    }
                    String iconUrl;
                    if (artPath != null) {
                        // The artwork key is stored with the type image/png, even when the file is
                        // the JPEG thumbnail.
                        iconUrl = serverUrl + "/" + DisplayDiscoverService.shortenPath(artPath, "image/png");
                    } else {
                        // When there is no artwork at all, this fixed string is sent as the icon
                        // URL instead of a server link.
                        iconUrl = "unKno%%WorkUri17$&";
                    }
                    ConnectionEngine engine = service.connectionEngine;
                    if (engine != null) {
                        // Every outcome also rebuilds the playback notification from this beam's
                        // title, description and path.
                        Function7 mediaCallback = new BeamMediaCallback(callback, service, title, desc, path, isVideo, activity);
                        MediaPlayer capability = engine.device.getCapability(MediaPlayer.class);
                        if (capability != null) {
                            Log.d("url455", beamUrl + mimeType);
                            MediaInfo.Builder builder = new MediaInfo.Builder(beamUrl, mimeType, isVideo).setTitle(title)
                                    .setDescription(desc).setIcon(iconUrl);
                            // Subtitles are attached only to video, so for audio they are dropped
                            // even when given.
                            if (subtitleInfo != null && isVideo) {
                                builder.setSubtitleInfo(subtitleInfo);
                            }
                            // MediaControlHandler gets the engine and the wrapped callback and
                            // reports the playback result through it.
                            capability.playMedia(builder.build(), true, new MediaControlHandler(engine, mediaCallback), isVideo);
                        } else {
                            // Unsupported device: the callback gets code 12, the engine's
                            // imageMediaControl and five false flags.
                            Integer code = 12;
                            MediaControl mediaControl = engine.imageMediaControl;
                            Boolean no = Boolean.FALSE;
                            mediaCallback.invoke(code, mediaControl, no, no, no, no, no);
                        }
                    }
                }
                return Unit.INSTANCE;
            }

            @Override
            public final Continuation<Unit> create(Object value, Continuation<?> completion) {
                return (Continuation<Unit>) (Continuation) new BeamMediaTask((Continuation) completion);
            }
        }
        // As with images, the Job is discarded, and only cancelling workerScope stops the task.
        BuildersKt.launch(workerScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new BeamMediaTask(null));
    }

    /**
     * Closes the engine first and then disconnects its device. Both steps are skipped when
     * connectionEngine is null, and the field itself stays set.
     */
    public final void disconnectDevice() {
        ConnectionEngine connectionEngine = this.connectionEngine;
        if (connectionEngine != null) {
            connectionEngine.close();
        }
        ConnectionEngine engine = this.connectionEngine;
        if (engine != null) {
            System.out.println("cConnectionEngine:  disconnectDevice");
            engine.device.disconnect();
        }
    }

    public final String getMediaServerUrl() {
        StringBuilder sb = new StringBuilder();
        sb.append("http://");
        sb.append(mediaServer.getHostname()).append(':');
        return sb.append(mediaServer.getListeningPort()).toString();
    }

    /**
     * Posts the playback notification as foreground notification 23. isVideo selects video or audio,
     * which decides the thumbnail and the small icon.
     */
    public final void buildMediaNotification(String title, String desc, String filePath, boolean isVideo, BaseActivity baseActivity) {
        // Tapping the notification opens the caller's activity class. Below API 31 the flag is
        // FLAG_UPDATE_CURRENT, and from 31 on it is FLAG_IMMUTABLE.
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, new Intent(this, baseActivity.getClass()), Build.VERSION.SDK_INT < 31 ? PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_IMMUTABLE);
        Intent previousIntent = new Intent(this, NotificationActionReceiver.class).setAction("actionPrevious");
        Intent nextIntent = new Intent(this, NotificationActionReceiver.class).setAction("actionNext");
        Intent playIntent = new Intent(this, NotificationActionReceiver.class).setAction("actionPlay");
        Intent closeIntent = new Intent(this, NotificationActionReceiver.class).setAction("actionClose");
        // All four broadcasts share request code 0 but differ in action, so Android keeps them as
        // separate PendingIntents, and the receiver can tell them apart by action.
        PendingIntent previousAction = PendingIntent.getBroadcast(this, 0, previousIntent, Build.VERSION.SDK_INT < 31 ? PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_IMMUTABLE);
        PendingIntent nextAction = PendingIntent.getBroadcast(this, 0, nextIntent, Build.VERSION.SDK_INT < 31 ? PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_IMMUTABLE);
        PendingIntent playAction = PendingIntent.getBroadcast(this, 0, playIntent, Build.VERSION.SDK_INT < 31 ? PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_IMMUTABLE);
        PendingIntent closeAction = PendingIntent.getBroadcast(this, 0, closeIntent, Build.VERSION.SDK_INT < 31 ? PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_IMMUTABLE);
        // Channel ids exist only from API 26 on, so older versions use the builder without a
        // channel.
        Notification.Builder builder = Build.VERSION.SDK_INT >= 26 ? new Notification.Builder(this, "com.yankee") : new Notification.Builder(this);
        // Video thumbnail; the audio artwork when the media is not a video or no thumbnail could be made
        Bitmap largeIcon;
        thumbnail:
        {
            if (isVideo) {
                try {
                    // From API 29 on, the File and Size overload makes a 60 by 60 thumbnail; older
                    // versions ask for MICRO_KIND. An exception falls through to the audio
                    // artwork.
                    largeIcon = Build.VERSION.SDK_INT >= 29 ? ThumbnailUtils.createVideoThumbnail(new File(filePath), new Size(60, 60), null)
                            : ThumbnailUtils.createVideoThumbnail(filePath, MediaStore.Video.Thumbnails.MICRO_KIND);
                    // Leaves the labeled block, so the audio asset below does not overwrite the
                    // thumbnail.
                    break thumbnail;
                } catch (Exception ignored) {
                }
            }
            largeIcon = AppUtils.loadAssetBitmap(this, "iv_audio.png");
        }
        Notification.Builder contentText = builder.setContentIntent(contentIntent).setSmallIcon(isVideo ? R.drawable.ic_video_place_holder : R.drawable.iv_audio_place_holder).setLargeIcon(largeIcon).setContentTitle(title).setContentText(desc);
        // The actions added below appear in the order previous, play or pause, next, close.
        Notification.MediaStyle mediaStyle = new Notification.MediaStyle();
        Notification.Builder styledBuilder = contentText.setStyle(mediaStyle);
        // Not auto-cancelled, so tapping the body leaves the notification in place.
        Notification.Builder autoCancel = styledBuilder.setAutoCancel(false);
        String previousLabel = getString(R.string.previous);
        autoCancel.addAction(AppUtils.createNotificationAction(this, previousAction, R.drawable.ic_prev1, previousLabel));
        // The label and icon follow AppUtils.isPlaying: pause when it is set, play
        // otherwise.
        String playLabel = AppUtils.isPlaying ? getString(R.string.pause) : getString(R.string.play);
        autoCancel.addAction(AppUtils.createNotificationAction(this, playAction, AppUtils.isPlaying ? R.drawable.ic_pause_c1 : R.drawable.ic_play_c1, playLabel));
        String nextLabel = getString(R.string.next);
        autoCancel.addAction(AppUtils.createNotificationAction(this, nextAction, R.drawable.ic_next1, nextLabel));
        String closeLabel = getString(R.string.notification_close);
        autoCancel.addAction(AppUtils.createNotificationAction(this, closeAction, R.drawable.ic_close_notification, closeLabel));
        // Shares id 23 with every other view here, so this replaces the idle, discovering or
        // beaming notification.
        startForeground(23, autoCancel.build());
    }

    @Override // android.app.Service
    public void onCreate() {
        super.onCreate();
        System.out.println("cDisplayDiscoverService:  onCreate");
        // The main scope runs under a SupervisorJob. The IO scope gets the plain Job that
        // CoroutineScope adds, so an uncaught failure in one of its children cancels the scope and
        // every other task in it.
        CompletableJob job = SupervisorKt.SupervisorJob(null);
        this.mainScope = CoroutineScopeKt.CoroutineScope(job.plus(Dispatchers.getMain()));
        this.workerScope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO());
        // Every notification of the service is posted on the channel "com.yankee"; creating it
        // again is harmless.
        if (Build.VERSION.SDK_INT >= 26) {
            getSystemService(NotificationManager.class).createNotificationChannel(
                    new NotificationChannel("com.yankee", getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
        }
        // Posted once the channel exists, so the service is in the foreground from creation on.
        showIdleNotification();
        // DeviceDiscovery keeps these same scopes in its static fields, so onDestroy cancels them
        // through both the service's references and DeviceDiscovery's.
        DeviceDiscovery.mainScope = mainScope;
        DeviceDiscovery.ioScope = workerScope;

        // Starts the media server that serves the beamed files
        final class StartServerTask extends SuspendLambda implements Function2<Object, Object, Object> {
            StartServerTask(Continuation<? super StartServerTask> completion) {
                super(2, (Continuation) completion);
            }

            @Override
            public Object invoke(Object scope, Object completion) {
                // Unlike the beam tasks, this constructs the task directly instead of going
                // through create. The body still runs to completion within this call.
                StartServerTask task = new StartServerTask((Continuation) completion);
                task.invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            }

            @Override
            public final Object invokeSuspend(Object result) {
                ResultKt.throwOnFailure(result);
                DisplayDiscoverService service = DisplayDiscoverService.this;
                // mediaServer is assigned before start is called, so it stays set even if starting
                // fails. Any Throwable from construction or start is caught here and does not
                // reach workerScope.
                try {
                    System.out.println("cDisplayDiscoverService:  workerScope launching Media Server port 8080");
                    (service.mediaServer = new MediaServer(8080, service.getApplicationContext())).start();
                } catch (Throwable e) {
                    ResultKt.createFailure(e);
                }
                return Unit.INSTANCE;
            }

            @Override
            public final Continuation<Unit> create(Object value, Continuation<?> completion) {
                return (Continuation<Unit>) (Continuation) new StartServerTask((Continuation) completion);
            }
        }
        // The port is fixed at 8080, and getMediaServerUrl reads it back from the server later.
        BuildersKt.launch(workerScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new StartServerTask(null));
    }

    /**
     * Every bind returns the same LocalBinder instance.
     */
    @Override // android.app.Service
    public IBinder onBind(Intent intent) {
        System.out.println("cDisplayDiscoverService:  onBind");
        return this.binder;
    }

    @Override // android.app.Service, android.content.ComponentCallbacks
    public void onLowMemory() {
        super.onLowMemory();
        System.out.println("cDisplayDiscoverService:  onLOwMemory");
    }

    @Override // android.app.Service
    public void onRebind(Intent intent) {
        super.onRebind(intent);
        System.out.println("cDisplayDiscoverService:  onRebind");
    }

    /**
     * The intent and the flags are not inspected; the default Service result is returned.
     */
    @Override // android.app.Service
    public int onStartCommand(Intent intent, int flags, int startId) {
        System.out.println("cDisplayDiscoverService:  onStartCommand");
        return super.onStartCommand(intent, flags, startId);
    }

    @Override // android.app.Service
    public void onTaskRemoved(Intent intent) {
        System.out.println("cDisplayDiscoverService:  onTask Removed");
        super.onTaskRemoved(intent);
    }

    @Override // android.app.Service
    public boolean onUnbind(Intent intent) {
        System.out.println("cDisplayDiscoverService:  onUnbind");
        return super.onUnbind(intent);
    }

    /**
     * Teardown order: stop the server and clear its field, disconnect the device, remove
     * notification 23, then cancel the two service scopes and the two DeviceDiscovery scope
     * references.
     */
    @Override // android.app.Service
    public void onDestroy() {
        System.out.println("cDisplayDiscoverService:  onDestroy");
        NanoHTTPD serverBase = this.mediaServer;
        if (serverBase != null) {
            // Closes the socket and waits until the server thread has ended.
            serverBase.stop();
        }
        this.mediaServer = null;
        disconnectDevice();
        System.out.println("cDisplayDiscoverService:  removeNotification");
        // Removed by id, using the same 23 that every show method posts under.
        NotificationManagerCompat.from(this).cancel(23);
        CoroutineScope mainScope = this.mainScope;
        if (mainScope != null) {
            CoroutineScopeKt.cancel(mainScope, null);
        }
        CoroutineScope workerScope = this.workerScope;
        if (workerScope != null) {
            CoroutineScopeKt.cancel(workerScope, null);
        }
        // The DeviceDiscovery references are cancelled even when they point to the service's own
        // scopes. Cancelling an already cancelled scope has no further effect.
        CoroutineScope discoveryIoScope = DeviceDiscovery.ioScope;
        if (discoveryIoScope != null) {
            CoroutineScopeKt.cancel(discoveryIoScope, null);
        }
        CoroutineScope discoveryMainScope = DeviceDiscovery.mainScope;
        if (discoveryMainScope != null) {
            CoroutineScopeKt.cancel(discoveryMainScope, null);
        }
        super.onDestroy();
    }

    /**
     * discovering selects the discovering text or the discovery-stopped text. Like the other views, this
     * replaces foreground notification 23.
     */
    public final void showDiscoveringNotification(boolean discovering) {
        String message = "cDisplayDiscoverService:  showDiscoveringDevicesNotification->foreground: & discovering: " + discovering;
        System.out.println(message);
        // No content intent is set here, unlike the idle and beaming views, so tapping this
        // notification opens nothing.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "com.yankee");
        notificationBuilder.setSmallIcon(R.drawable.ic_cast);
        notificationBuilder.setContentTitle(getString(R.string.app_name));
        notificationBuilder.setContentText(getString(discovering ? R.string.discoveringNewDevices : R.string.discoveryStopped));
        notificationBuilder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
        startForeground(23, notificationBuilder.build());
    }

    /**
     * Idle view, posted from onCreate and by resetNotification. Tapping it opens MainActivity,
     * with the parent stack rebuilt by TaskStackBuilder.
     */
    @SuppressLint("WrongConstant")
    public final void showIdleNotification() {
        Intent intent = new Intent(this, MainActivity.class);
        TaskStackBuilder create = TaskStackBuilder.create(this);
        create.addNextIntentWithParentStack(intent);
        // Request code 0. From API 31 on, the intent is explicitly mutable; below 31,
        // FLAG_UPDATE_CURRENT refreshes the extras of an existing PendingIntent.
        PendingIntent pendingIntent = create.getPendingIntent(0, Build.VERSION.SDK_INT >= 31 ? PendingIntent.FLAG_MUTABLE : PendingIntent.FLAG_UPDATE_CURRENT);
        System.out.println("cDisplayDiscoverService:  showIdleEngineNotification:");
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "com.yankee");
        notificationBuilder.setSmallIcon(R.drawable.ic_cast);
        notificationBuilder.setContentTitle(getString(R.string.app_name));
        notificationBuilder.setContentText(getString(R.string.waitingForMediaToStream));
        notificationBuilder.setContentIntent(pendingIntent);
        notificationBuilder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
        startForeground(23, notificationBuilder.build());
    }

    @Override // cast.AdController
    public void resetNotification() {
        showIdleNotification();
    }

    @Override // cast.AdController
    public void showMediaNotification(String title, String desc, String filePath, boolean isVideo, BaseActivity activity) {
        buildMediaNotification(title, desc, filePath, isVideo, activity);
    }
}
