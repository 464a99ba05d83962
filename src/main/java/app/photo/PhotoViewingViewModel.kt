/*
 * Connects the photo and media screens to a bound DisplayDiscoverService and to a
 * MediaDiskRetirever that loads and indexes local media. initialize must run first: it sets the
 * lifecycle owner that every observe call here uses and creates the retriever that loadMedia,
 * advancePosition and advanceIndex read. Work on the service goes through whenBound, which runs an
 * action at once when isBound is true or parks it in a ServiceObserver until onServiceConnected
 * posts true. Discovery, connection and session teardown change the shared DeviceDiscovery state
 * as well as the service. The LiveData fields carry status, busy state and clicked items to
 * observers on the same lifecycle owner.
 */
package app.photo

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.connection.AppUtils
import app.connection.CallbackObserver
import app.connection.ConnectionEngine
import app.connection.DeviceConnectionHandler
import app.connection.DeviceDiscovery
import app.connection.DevicesFoundHandler
import app.connection.MediaListRefresher
import app.connection.MediaLoadTask
import app.data.Repository
import app.discovery.ConnectionUi
import app.discovery.DevicesCallback
import androidx.lifecycle.Observer
import app.media.PhotoAlbum
import app.media.RepeatMode
import base.BaseActivity
import java.util.Vector
import com.connectsdk.device.ConnectableDevice
import kotlinx.coroutines.runBlocking
import zenrevo.screencast.screen.mirroring.tvscreencast.utils.DisplayDiscoverService
import zenrevo.screencast.screen.mirroring.tvscreencast.utils.MediaDiskRetirever

/**
 * The view model is its own ServiceConnection, so the bindService calls below report back to
 * onServiceConnected and onServiceDisconnected, which set discoveryService and isBound.
 */
class PhotoViewingViewModel constructor(private val repository: Repository) : ViewModel(),
    ServiceConnection {

    /**
     * Assigned only in onServiceConnected; as a lateinit property, reading it before the first
     * connection throws UninitializedPropertyAccessException.
     */
    lateinit var discoveryService: DisplayDiscoverService
    /**
     * Set by initialize to the activity; observers registered through it are removed when that
     * activity is destroyed.
     */
    lateinit var lifecycleOwner: LifecycleOwner

    /**
     * The first element of each pair is the item and the second its position, which
     * SessionEventObserver passes to the callback as two arguments.
     */
    @JvmField
    val sessionEvents = MutableLiveData<Pair<Any, Int>>()


    /**
     * Created in initialize; loadMedia and both advance methods need it, so they must run after
     * initialize.
     */
    lateinit var mediaRetriever: MediaDiskRetirever


    /**
     * Starts as null, which the player treats as no status text to show.
     */
    private val _messages = MutableLiveData<String?>(null)


    /**
     * Starts false and changes only through postValue with true or false, so the !! reads in
     * whenBound never meet null.
     */
    private var isBound = MutableLiveData(false)


    /**
     * Changed only through setBusy and read only through observeBusy.
     */
    private val busy = MutableLiveData(false)


    /**
     * A no-op used where StartDiscoveryAction needs a status callback: the status LiveData is
     * still observed, but its values are dropped.
     */
    private object IgnoreIntCallback : (Int) -> Unit {
        override fun invoke(value: Int) {
        }
    }

    /**
     * A null service does nothing; otherwise it empties the shared list of found devices, stops
     * the discovery manager, sets the shared status to 3 and hides the discovering notification,
     * in that order.
     */
    private object StopDiscoveryAction : (DisplayDiscoverService?) -> Unit {
        override fun invoke(service: DisplayDiscoverService?) {
            if (service != null) {
                println("cDisplayDiscoverService:  stopDiscovering")
                println("cConnectionEngine:  device discovery stopped")
                (DeviceDiscovery.discoveredDevices as ArrayList<*>).clear()
                DeviceDiscovery.discoveryManager?.stop()
                DeviceDiscovery.statusLiveData.value = 3
                service.showDiscoveringNotification(false)
            }
        }
    }

    /**
     * Closes the image session, then the playback session, then the engine; each closeMedia call
     * sits in runCatching, so a failure on the first still lets the second and the engine close
     * run.
     */
    private object CloseMediaSessionsAction : (DisplayDiscoverService?) -> Unit {
        override fun invoke(service: DisplayDiscoverService?) {
            if (service != null) {
                service.also {
                    // connectionEngine is read again in each block; when it is null, that step is
                    // skipped.
                    val engine: ConnectionEngine? = service.connectionEngine
                    if (engine != null) {
                        println("cConnectionEngine:  closeRecentImageSession")
                        runCatching {
                            engine.device.mediaPlayer.closeMedia(engine.imageLaunchSession, null)
                        }
                    }
                }
                service.also {
                    val engine: ConnectionEngine? = service.connectionEngine
                    if (engine != null) {
                        println("cConnectionEngine:  closeRecentVideoSession")
                        runCatching {
                            engine.device.mediaPlayer.closeMedia(engine.playbackLaunchSession, null)
                        }
                    }
                }
                service.also {
                    val engine: ConnectionEngine? = service.connectionEngine
                    if (engine != null) {
                        engine.close()
                    }
                }
            }
        }
    }


    /**
     * Picks the media kind from type, observes the matching retriever LiveData on the retriever's
     * owner and submits a MediaLoadTask to the retriever's executor; the observer runs onLoaded
     * when that LiveData changes. A type that matches no branch loads nothing, and onLoaded is
     * never called.
     */
    fun loadMedia(context: Context, type: String, onLoaded: () -> Unit) {
        when (type) {
            "0x98a" -> mediaRetriever.let {
                val loadObserver = AlbumResultObserver(this, context, onLoaded)
                it.photoAlbums.removeObserver(loadObserver)
                it.photoAlbums.observe(it.owner, loadObserver)
                it.executor.submit(MediaLoadTask(context, it, 1))
            }

            "4\$32" -> {
                AppUtils.logMessage("15", 2)
                mediaRetriever.let {
                    val loadObserver = ResultObserver(this, onLoaded, 1)
                    it.audioFolders.removeObserver(loadObserver)
                    it.audioFolders.observe(it.owner, loadObserver)
                    // Empties the folder, artist and album lists before the load task is
                    // submitted.
                    it.audioFolderList.clear()
                    it.audioArtistList.clear()
                    it.audioAlbumList.clear()
                    it.executor.submit(MediaLoadTask(context, it, 0))
                }
            }

            "0saf" -> mediaRetriever.let {
                val loadObserver = ResultObserver(this, onLoaded, 0)
                it.videoAlbums.removeObserver(loadObserver)
                it.videoAlbums.observe(it.owner, loadObserver)
                it.executor.submit(MediaLoadTask(context, it, 2))
            }
        }
    }

    /**
     * Needs initialize first, since the observer is tied to lifecycleOwner.
     */
    fun observeSessionEvents(callback: (Any, Int) -> Unit): Unit =
        sessionEvents.observe(lifecycleOwner, SessionEventObserver(callback))


    /**
     * Must run before any observe method or whenBound; each call replaces the retriever and the
     * lifecycle owner.
     */
    fun initialize(
        callbackActivity: AppCompatActivity,
    ) {
        lifecycleOwner = callbackActivity
        mediaRetriever = MediaDiskRetirever(
            callbackActivity
        )
    }


    /**
     * Any exception from observe, such as lifecycleOwner not yet set, is caught, and the callback
     * is then not registered.
     */
    fun observeMessages(callback: (String?) -> Unit) {
        try {
            _messages.observe(lifecycleOwner, CallbackObserver(callback, 2))
        } catch (e: Exception) {

        }
    }

    /**
     * Blocks the calling thread until repository.queueRequest returns.
     */
    fun launchRequest(
        command: String,
    ) {
        runBlocking {
            repository.queueRequest(command)
        }
    }


    fun observeBusy(callback: (Boolean) -> Unit) {
        try {
            busy.observe(lifecycleOwner, CallbackObserver(callback, 3))
        } catch (e: Exception) {

        }
    }

    /**
     * postValue makes this callable from any thread; when several posts arrive before the main
     * thread runs, observers see only the last value.
     */
    fun setBusy(state: Boolean) {
        busy.postValue(state)
    }

    fun bindDiscoveryService(owner: AppCompatActivity) {
        // Fails early when initialize() has not been called yet
        lifecycleOwner

        // The service is started only when it is not already running; a running one (another
        // screen's) is bound too when this model is not, so that whenBound actions run.
        if (!AppUtils.isServiceRunning(
                owner,
                DisplayDiscoverService::class.java
            )
        ) {
            // Starting and binding through the application context ties the service to the app
            // rather than to this activity's lifetime.
            val applicationContext = owner.applicationContext
            val intent = Intent(applicationContext, DisplayDiscoverService::class.java)
            // From API 26, a service started from the background must go through
            // startForegroundService, and the service then has to call startForeground soon after.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                applicationContext.startForegroundService(intent)
            } else {
                applicationContext.startService(intent)
            }
            println("cDisplayDiscoverService:  bind called")
            // bindService returns at once; discoveryService and isBound are set later, in
            // onServiceConnected.
            applicationContext.bindService(Intent(
                applicationContext,
                DisplayDiscoverService::class.java
            ), this, Context.BIND_IMPORTANT
            )
            println("cDisplayDiscoverService:  companion object online")
        } else if (isBound.value != true) {
            owner.applicationContext.bindService(Intent(owner.applicationContext, DisplayDiscoverService::class.java), this, Context.BIND_IMPORTANT)
        }
    }

    /**
     * Queues two service actions: one starts discovery, and the other passes each found device
     * list to callback.onDevicesFound. When the service is not bound yet, both wait for isBound to
     * turn true.
     */
    fun startDiscovering(owner: AppCompatActivity, callback: DevicesCallback) {
        println("cPhotoViewingActivityViewModel:  startDiscovering")
        Log.e("discovery", "startDiscoveringViewModel")
        // The picker opens on a running service without binding it; bind this model if it is not.
        bindDiscoveryService(owner)
        whenBound(1, StartDiscoveryAction(owner, IgnoreIntCallback))
        whenBound(3, DiscoveryCallbackAction(owner, { foundDevices ->
            callback.onDevicesFound(foundDevices)
        }))
    }

    /**
     * Does nothing when the service is not running; otherwise, once bound, the service is told to
     * stop itself and then to disconnect its device.
     */
    fun stopService(owner: AppCompatActivity) {
        if (AppUtils.isServiceRunning(
                owner,
                DisplayDiscoverService::class.java
            )
        ) {
            whenBound(9, { service ->
                Log.e("PhotoViewingModel", "stopService ${isBound.value!!}")
                if (service != null) {
                    service.stopSelf()
                    service.disconnectDevice()
                }
            })
        }
    }


    /**
     * Unbinds only when isBound is true; runCatching swallows any exception, for example an
     * UninitializedPropertyAccessException from discoveryService or an IllegalArgumentException
     * from unbindService.
     */
    fun disconnectService() {
        runCatching {
            if (isBound.value == true) {
                Log.e("PhotoViewingModel", "closeConnectionToServer${isBound.value!!}")
                // Unbound from the application context, which bindDiscoveryService bound with.
                discoveryService.applicationContext.unbindService(this)
            }
        }
    }

    fun closeSessions(owner: AppCompatActivity) {
        whenBound(11, CloseMediaSessionsAction)
    }

    /**
     * Once bound, makes a DeviceConnectionHandler holding the service and the UI listener, sets it
     * as DeviceDiscovery's connection listener, registers DeviceDiscovery.INSTANCE as the device's
     * listener and then calls connect().
     */
    fun connectDevice(
        owner: AppCompatActivity,
        device: ConnectableDevice,
        connectableDeviceListener: ConnectionUi
    ) {
        whenBound(6, { service ->
            if (service != null) {
                println("cDisplayDiscoverService:  connectToDevice()")
                val handler = DeviceConnectionHandler(
                    service,
                    connectableDeviceListener
                )
                println("cConnectionEngine:  connectADevice .. device isNULL ? false")
                // Both listeners are set before connect(), so they are in place when the device
                // reports its connection events.
                DeviceDiscovery.connectionListener = handler
                device.addListener(DeviceDiscovery.INSTANCE)
                device.connect()
            }
        })
    }



    fun stopDiscovering(owner: AppCompatActivity) {
        whenBound(2, StopDiscoveryAction)
    }


    // Runs the action right away when the service is bound, otherwise once the binding arrives
    private fun whenBound(
        tag: Int,
        callback: (DisplayDiscoverService?) -> Unit
    ) {
        // tag is used only in this log line and has no effect on behavior.
        println("cPhotoViewingActivityViewModel:  isBoundToService = ${isBound.value!!} $tag")
        if (isBound.value!!) {
            callback.invoke(discoveryService)
        } else {
            // Each queued action gets its own observer, which removes itself after the first true
            // value, so each action runs once.
            val connectionObserver = ServiceObserver(callback, this)
            isBound.removeObserver(connectionObserver)
            isBound.observe(lifecycleOwner, connectionObserver)
        }
    }

    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
        // The binder must be the service's LocalBinder; any other IBinder makes this cast throw
        // ClassCastException.
        discoveryService = (service as DisplayDiscoverService.LocalBinder).getService()
        // postValue delivers on the main thread, so parked actions run there, and isBound reads
        // true only after that dispatch.
        isBound.postValue(true)

    }


    override fun onServiceDisconnected(name: ComponentName?) {
        // discoveryService keeps its last reference; actions queued after this wait for the next
        // connection.
        isBound.postValue(false)
    }

    /**
     * REPEAT_ALL and REPEAT_NONE move videoIndex by one with no wrap or range check here: from 0,
     * a backward step gives -1. REPEAT_RANDOM picks any index, possibly the current one.
     */
    fun advancePosition(forward: Boolean, repeatMode: RepeatMode, isPlayListPage: Boolean) {
        when (repeatMode) {
            RepeatMode.REPEAT_ALL, RepeatMode.REPEAT_NONE -> {
                if (forward) {
                    mediaRetriever.videoIndex += 1
                } else {
                    mediaRetriever.videoIndex -= 1
                }
            }

            RepeatMode.REPEAT_RANDOM -> {
                if (isPlayListPage) {
                    // Picks from the current album's videos: with 5 videos the range is 0 until 5,
                    // giving 0 to 4. A null albumVideos counts as 0, and random() on an empty
                    // range throws NoSuchElementException.
                    mediaRetriever.videoIndex = (0 until (mediaRetriever.videoAlbumList[mediaRetriever.videoAlbumIndex].albumVideos?.size ?: 0)).random()
                } else {
                    // Picks from the flat video list; an empty list throws NoSuchElementException.
                    mediaRetriever.videoIndex = (0 until mediaRetriever.videoList.size).random()
                }
            }

            // REPEAT_ONE leaves the index as it is, so the same item is chosen again.
            RepeatMode.REPEAT_ONE -> {

            }
        }

    }

    /**
     * The audio counterpart of advancePosition: it moves audioIndex the same way, and for
     * REPEAT_RANDOM, viewType decides which list bounds the random pick.
     */
    fun advanceIndex(forward: Boolean, repeatMode: RepeatMode, viewType: String) {
        when (repeatMode) {
            RepeatMode.REPEAT_ALL, RepeatMode.REPEAT_NONE -> {
                if (forward) {
                    mediaRetriever.audioIndex += 1
                } else {
                    mediaRetriever.audioIndex -= 1
                }
            }

            RepeatMode.REPEAT_RANDOM -> {

                // viewType selects the list. Each list is indexed by a different retriever field,
                // and an empty item list throws from random().
                when (viewType) {
                    "Albums" -> {
                        mediaRetriever.audioIndex = (0 until mediaRetriever.audioAlbumList[mediaRetriever.audioAlbumIndex].albumAudios.size).random()
                    }

                    "Artists" -> {
                        mediaRetriever.audioIndex = (0 until mediaRetriever.audioArtistList[mediaRetriever.audioArtistIndex].albumAudios.size).random()
                    }

                    "Folders" -> {
                        mediaRetriever.audioIndex = (0 until mediaRetriever.audioFolderList[mediaRetriever.audioFolderIndex].albumAudios.size).random()
                    }

                    else -> {
                        // Any viewType other than the three named ones picks from the flat audio
                        // list.
                        mediaRetriever.audioIndex = (0 until mediaRetriever.audioList.size).random()
                    }
                }

            }

            RepeatMode.REPEAT_ONE -> {

            }
        }
    }

    /** The photo the viewer shows; the photo screen follows it. */
    @JvmField
    val selectedPosition = MutableLiveData<Int>()

    /** Hands each clicked (item, position) to the screen's callback. */
    private class SessionEventObserver(val callback: (Any, Int) -> Unit) : Observer<Pair<Any, Int>> {
        override fun onChanged(value: Pair<Any, Int>) = callback(value.first, value.second)
    }

    /** Runs an action queued by whenBound once the service is bound, then stops watching. */
    private class ServiceObserver(
        val callback: (DisplayDiscoverService?) -> Unit,
        val viewModel: PhotoViewingViewModel
    ) : Observer<Boolean> {
        /**
         * False values are ignored, so the action keeps waiting through disconnects until a true
         * arrives.
         */
        override fun onChanged(value: Boolean) {
            if (value) {
                viewModel.isBound.removeObserver(this)
                callback(viewModel.discoveryService)
            }
        }
    }

    /** Starts discovery, shows it in the service's notification and follows its state. */
    private class StartDiscoveryAction(val owner: AppCompatActivity, val callback: (Int) -> Unit) :
        (DisplayDiscoverService?) -> Unit {
        override fun invoke(service: DisplayDiscoverService?) {
            if (service != null) {
                // Discovery is started with the activity, and the status observer below is tied to
                // that same activity's lifecycle.
                DeviceDiscovery.INSTANCE.start(owner)
                service.showDiscoveringNotification(true)
                DeviceDiscovery.statusLiveData.observe(owner, CallbackObserver(callback, 0))
            }
        }
    }

    /** Hands the devices found to the callback, after the service's new-devices notification. */
    private class DiscoveryCallbackAction(
        val owner: AppCompatActivity,
        val callback: (List<ConnectableDevice>) -> Unit
    ) : (DisplayDiscoverService?) -> Unit {
        override fun invoke(service: DisplayDiscoverService?) {
            if (service != null) {
                // owner must be a BaseActivity, or this cast throws ClassCastException.
                val handler = DevicesFoundHandler(service, owner as BaseActivity, callback)
                DeviceDiscovery.devicesLiveData.observe(owner, CallbackObserver(handler, 1))
            }
        }
    }

    /** Photo albums loaded: loads the flat list of all photos too, then tells the screen. */
    private class AlbumResultObserver(
        val viewModel: PhotoViewingViewModel,
        val context: Context,
        val onLoaded: () -> Unit
    ) : Observer<Vector<PhotoAlbum>> {
        override fun onChanged(value: Vector<PhotoAlbum>) {
            val retriever = viewModel.mediaRetriever
            // finally posts onLoaded even when the task throws, so the screen is told either way.
            retriever.submitTask {
                try {
                    MediaLoadTask(context, retriever, 3).run()
                } finally {
                    // Posted after the list, so the screen finds it loaded.
                    Handler(Looper.getMainLooper()).post { onLoaded() }
                }
            }
        }
    }

    /** Grouped videos (kind 0) or audio (kind 1) loaded: flattens them into one list, then tells the screen. */
    private class ResultObserver(
        val viewModel: PhotoViewingViewModel,
        val onLoaded: () -> Unit,
        val kind: Int
    ) : Observer<Any> {
        /**
         * Any change to the observed grouped list submits a MediaListRefresher of this kind
         * through the retriever.
         */
        override fun onChanged(value: Any) {
            val retriever = viewModel.mediaRetriever
            retriever.submitTask { MediaListRefresher(retriever, kind).run() }
            onLoaded()
        }
    }

    // Player: the cast screens post their status text (casting, buffering) here; null hides it.
    @JvmField
    val messages = _messages
}
