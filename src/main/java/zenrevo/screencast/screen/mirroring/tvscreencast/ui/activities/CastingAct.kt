/*
 * Runs the photos screen around PhotoViewingViewModel. onCreate connects the view model's busy
 * flag to CastingDialogFunction, its session events to CastingItemClickHandler, and
 * selectedPosition to CastingPositionUpdater, then asks it to load the media type from the intent.
 * A photo reaches the TV through showPhoto, which records the index and, when a casting controller
 * is present, sends the photo's URI with CastingStopHandler as the completion callback. The
 * slideshow's timer thread goes through castPhoto, which moves to the UI thread before touching
 * views. Back unwinds the viewer, then the album grid, then the screen, and onDestroy stops the
 * timer and the casting service.
 */
package zenrevo.screencast.screen.mirroring.tvscreencast.ui.activities

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import ads.LoadedNativeAd
import app.cast.callbacks.CastingActionListener
import app.cast.callbacks.CastingDeviceListener
import app.cast.callbacks.CastingDialogFunction
import app.cast.callbacks.CastingDisconnectCallback
import app.cast.callbacks.CastingItemClickHandler
import app.cast.callbacks.CastingPositionUpdater
import app.cast.callbacks.CastingRemoteConfigHandler
import app.cast.callbacks.CastingSetupTask
import app.cast.callbacks.CastingStopHandler
import app.cast.callbacks.CastingTabTextStyleListener
import app.cast.callbacks.ListItemClickListener
import app.connection.AppPreferences
import app.connection.ContextUtils
import app.core.MultiTask
import app.core.WindowUtils
import app.media.PhonePhoto
import app.photo.PhotoViewingViewModel
import app.support.SubscriptionUtil
import base.BaseActivity
import cast.AdController
import com.bumptech.glide.Glide
import com.connectsdk.device.ConnectableDevice
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAdView
import databinding.CastingBinding
import discovery.DeviceDiscoveryDialog
import org.koin.androidx.viewmodel.ext.android.viewModel
import screens.NativeAdScreen
import java.util.Timer
import java.util.Vector
import zenrevo.screencast.screen.mirroring.tvscreencast.R
import zenrevo.screencast.screen.mirroring.tvscreencast.helpers.RemoteConfigEngine

/**
 * The photos screen: the phone's photos under All and by album (tabs), an album's photo grid, and
 * the photo viewer with previous, next and a slideshow. A tapped photo is cast to the connected TV
 * (the "beamer", the casting service); with no TV the device picker opens and the photo is cast
 * once connected.
 */
class CastingAct : BaseActivity() {
    /**
     * Set first thing in onCreate, so castPhoto, onBackPressed and stopSlideshow must not run
     * before it.
     */
    lateinit var binding: CastingBinding
    /**
     * Set once in onCreate and never null afterwards, which the later mediaType!! relies on.
     */
    @JvmField var mediaType: String? = null
    /** The photo the album grid or the viewer is at. */
    @JvmField var currentIndex: Int? = 0
    @JvmField var lastClickTime = 0L
    @JvmField var clickIntervalMs = 1000L
    @JvmField var clickPending = false
    /**
     * While null, showPhoto only records the position and casts nothing.
     */
    @JvmField var beamer: AdController? = null
    @JvmField var connectedDevice: ConnectableDevice? = null
    @JvmField var discoveryDialog: DeviceDiscoveryDialog? = null
    /** The "device connected" dialog with Disconnect. */
    @JvmField var deviceDialog: MultiTask? = null
    /** The no-Wi-Fi dialog. */
    @JvmField var wifiDialog: MultiTask? = null
    @JvmField var preferences: AppPreferences? = null
    @JvmField var loadingDialog: Dialog? = null
    @JvmField var dialog: Dialog? = null
    /**
     * Keeps currentIndex on whichever page the viewer's pager settles on.
     */
    @JvmField var pageChangeCallback: ViewPager2.OnPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            currentIndex = position
        }
    }
    /** 0: no slideshow scheduled, 1: the slideshow timer runs. */
    @JvmField var slideshowState = 0
    /**
     * Reset together with slideshowState and the timer by stopSlideshow.
     */
    @JvmField var slideshowRunning: Boolean? = false
    @JvmField var slideshowTimer: Timer? = null
    @JvmField var interstitialAd: InterstitialAd? = null
    @JvmField var nativeAdView: NativeAdView? = null
    @JvmField var nativeAdLoader: NativeAdScreen? = null
    /**
     * Private, and reached from outside only through the companion's adRegistry.
     */
    private val loadedNativeAds = LoadedNativeAd()

    /**
     * Resolved through Koin on first use, which is viewModel.initialize in onCreate, and scoped to
     * this activity.
     */
    val viewModel: PhotoViewingViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CastingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ContextUtils.applyStoredLocale(this)
        // The "Beaming" notification opens this screen without a type: it shows the photos.
        mediaType = intent.getStringExtra("display_type") ?: "0x98a"
        viewModel.initialize(this)
        preferences = AppPreferences.getInstance(this)
        wifiDialog = MultiTask(16).also {
            it.showDialog(this)
            it.setClickListeners()
        }
        deviceDialog = MultiTask(CastingDisconnectCallback(this))
        discoveryDialog = DeviceDiscoveryDialog().also { it.setListener(CastingDeviceListener(this)) }
        // A non-cancelable loading dialog 90% of the display wide (for example 972 px on a 1080 px
        // screen). Its transparent window background lets only the layout's own background show.
        loadingDialog = Dialog(this).also {
            it.setTitle(R.string.loading)
            it.setContentView(R.layout.progress_dialog_)
            it.setCancelable(false)
            it.window?.setLayout((resources.displayMetrics.widthPixels * 0.9).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
            it.window?.let { window -> WindowUtils.setBackgroundColor(Color.TRANSPARENT, window) }
        }
        nativeAdLoader = NativeAdScreen()
        // Casting to a Kotlin function type checks only the function's arity at runtime, not its
        // parameter types, hence the suppression.
        @Suppress("UNCHECKED_CAST")
        viewModel.observeBusy(CastingDialogFunction(this) as (Boolean) -> Unit)
        @Suppress("UNCHECKED_CAST")
        viewModel.observeSessionEvents(CastingItemClickHandler(this) as (Any, Int) -> Unit)
        val positionUpdater = CastingPositionUpdater(this)
        // LiveData delivers only while this activity is started, on the main thread.
        viewModel.selectedPosition.observe(this, Observer { positionUpdater.invoke(it) })
        binding.tabLayout.addOnTabSelectedListener(CastingTabTextStyleListener(this))
        binding.helpButton.setOnClickListener(CastingActionListener(this, 2))
        binding.settingsButton.setOnClickListener(CastingActionListener(this, 3))
        // The screen is marked busy before the load starts, and CastingSetupTask receives the
        // load's outcome.
        viewModel.setBusy(true)
        viewModel.loadMedia(this, mediaType!!, CastingSetupTask(this))
        // Subscribers skip the Remote Config fetch, so CastingRemoteConfigHandler is never reached
        // for them.
        if (!SubscriptionUtil.isSubscribed(this)) {
            RemoteConfigEngine.activateIt(this, CastingRemoteConfigHandler(this))
        }
    }

    /**
     * Looks the view up on every call, with no cache.
     */
    fun findCachedViewById(id: Int): View? = findViewById(id)

    /** Casts the photo at this index of the open album to the connected TV. */
    fun showPhoto(photo: PhonePhoto, index: Int) {
        // postValue lets this run from any thread. Observers see the index later on the main
        // thread, and several quick posts may collapse into the last one.
        viewModel.selectedPosition.postValue(index)
        // With no casting controller, the selection is recorded and nothing is sent.
        val beamer = beamer ?: return
        // Busy is set before the cast, and CastingStopHandler gets the cast's (Int, String)
        // outcome.
        viewModel.setBusy(true)
        @Suppress("UNCHECKED_CAST")
        beamer.beamImage(photo.photoUri, null, null, null, CastingStopHandler(this) as (Int, String) -> Unit)
    }

    /** Back steps out of the viewer, then the album, then leaves (after the interstitial, if one is loaded). */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // The viewer is checked first. Leaving it stops the slideshow so the timer cannot keep
        // casting behind a hidden viewer.
        if (binding.viewerContainer.visibility == View.VISIBLE) {
            stopSlideshow()
            binding.viewerContainer.visibility = View.GONE
            binding.albumsContainer.visibility = View.VISIBLE
        } else if (binding.albumRecyclerView.visibility == View.VISIBLE) {
            // Leaving the album grid shows again the headers, tabs, layout and cast button the
            // grid hid.
            binding.albumRecyclerView.visibility = View.GONE
            binding.albumHeader.visibility = View.GONE
            binding.mainHeader.visibility = View.VISIBLE
            binding.mediaTabs.visibility = View.VISIBLE
            binding.layout.visibility = View.VISIBLE
            binding.castButton.visibility = View.VISIBLE
        } else if (interstitialAd != null) {
            // This branch only shows the ad and does not finish the activity.
            interstitialAd?.show(this)
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Clears all slideshow state together. The timer is dropped as well as cancelled because a
     * cancelled Timer cannot be scheduled again, so a restart needs a new one.
     */
    private fun stopSlideshow() {
        slideshowTimer?.cancel()
        slideshowTimer = null
        slideshowState = 0
        slideshowRunning = false
        binding.playButton.setImageResource(R.drawable.ic_play)
    }

    override fun onDestroy() {
        // The timer is cancelled first so no castPhoto step is queued after the activity goes
        // away.
        slideshowTimer?.cancel()
        discoveryDialog?.dismissMainDialog()
        // The view model's casting service is disconnected and stopped before super.onDestroy.
        viewModel.disconnectService()
        viewModel.stopService(this)
        super.onDestroy()
    }

    /** The viewer's pages, one photo each. */
    class PhotoPagerAdapter(val activity: CastingAct) : RecyclerView.Adapter<PhotoPagerAdapter.Holder>() {
        /**
         * The adapter does not watch this list, so changes need a notify call to show.
         */
        @JvmField val items = ArrayList<PhonePhoto>()

        class Holder(val image: ImageView) : RecyclerView.ViewHolder(image)

        /**
         * The layout's root must be an ImageView, or this cast throws ClassCastException.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(LayoutInflater.from(parent.context).inflate(R.layout.photo_page_item, parent, false) as ImageView)

        override fun getItemCount() = items.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            // Glide binds the load to the view, so a recycled holder's earlier request is
            // replaced. ic_sample shows until the photo arrives.
            Glide.with(holder.image).load(Uri.parse(items[position].photoUri)).placeholder(R.drawable.ic_sample).into(holder.image)
        }
    }

    /** An album's photo grid; a tap goes to onPhotoClick. */
    class PhotoAdapter(@JvmField val onPhotoClick: Function2<PhonePhoto, Int, Unit>) : RecyclerView.Adapter<PhotoAdapter.Holder>() {
        /**
         * Vector synchronizes each call separately, but getItemCount and onBindViewHolder still
         * read it in separate calls.
         */
        @JvmField val photos = Vector<PhonePhoto>()
        /**
         * Starts at -1, below any valid position.
         */
        @JvmField var selectedPosition = -1

        class Holder(val image: ImageView) : RecyclerView.ViewHolder(image)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(LayoutInflater.from(parent.context).inflate(R.layout.album_photo_item, parent, false) as ImageView)

        override fun getItemCount() = photos.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val photo = photos[position]
            Glide.with(holder.image).load(Uri.parse(photo.photoUri)).placeholder(R.drawable.ic_sample).into(holder.image)
            // A new listener per bind captures this bind's photo and position, which goes stale if
            // items move without a rebind.
            holder.image.setOnClickListener(ListItemClickListener(this, photo, position))
        }
    }

    /** The selection its row listeners keep (CastingItemClickListener, ViewTouchListener). */
    class ItemAdapter {
        @JvmField var selectedPosition = 0
        @JvmField var listener: Listener? = null

        /**
         * A fun interface, so Kotlin callers can pass a lambda.
         */
        fun interface Listener {
            fun onItemTouched()
        }
    }

    companion object {
        @JvmStatic
        fun start(activity: Activity) {
            // Passes the same display type that onCreate falls back to when the extra is missing.
            activity.startActivity(Intent(activity, CastingAct::class.java).putExtra("display_type", "0x98a"))
        }

        /** The slideshow's step (from its timer thread): moves the viewer and casts the photo. */
        @JvmStatic
        fun castPhoto(activity: CastingAct, photo: PhonePhoto, index: Int) {
            // Written on the timer thread right away. The pager move and the cast are queued for
            // the main thread, because views may only be touched there.
            activity.currentIndex = index
            activity.runOnUiThread {
                activity.binding.viewPager.setCurrentItem(index, true)
                activity.showPhoto(photo, index)
            }
        }

        /**
         * Gives Java-side callbacks this screen's single native-ad registry.
         */
        @JvmStatic
        fun adRegistry(activity: CastingAct): LoadedNativeAd = activity.loadedNativeAds
    }
}
