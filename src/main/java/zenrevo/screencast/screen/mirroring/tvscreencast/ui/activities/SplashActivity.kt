package zenrevo.screencast.screen.mirroring.tvscreencast.ui.activities

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.MutableLiveData
import ads.InterstitialAdManager
import ads.SplashAdState
import app.cast.callbacks.SplashClickListener
import app.cast.callbacks.SplashConsentCallback
import app.cast.callbacks.SplashDelayedTask
import app.cast.callbacks.SplashSubscriptionObserver
import app.connection.AppPreferences
import app.connection.ContextUtils
import app.language.ui.SplashLanguageDialogFragment
import app.splash.SubscriptionResult
import app.subscription.BillingViewModel
import app.support.SubscriptionUtil
import base.BaseActivity
import com.airbnb.lottie.LottieAnimationView
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.nativead.NativeAd
import org.koin.androidx.viewmodel.ext.android.viewModel
import zenrevo.screencast.screen.mirroring.tvscreencast.R
import zenrevo.screencast.screen.mirroring.tvscreencast.subscription.SubscriptionActivity

/**
 * The launcher. A first start waits for the start button; a returning user goes on by itself. Then
 * the once-per-weekday subscription screen, the first-run language dialog, and home.
 */
class SplashActivity : BaseActivity() {
    val billingViewModel: BillingViewModel by viewModel()
    lateinit var adsManager: AdsManager
    val nativeAdData = MutableLiveData<NativeAd?>()

    @JvmField
    var animationView: LottieAnimationView? = null
    @JvmField
    var consentInProgress = false
    @JvmField
    var hasNavigated = false
    private val viewCache: MutableMap<Int, View> = LinkedHashMap()

    private var adPendingAtLaunch = false

    // Every way out of the subscription screen leads on from here, but for Back after its ad (the pending ad used
    // up, no RESULT_OK): that opens home itself for a returning user.
    private val subscriptionScreen =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == RESULT_OK || !adPendingAtLaunch || SplashAdState.adPending) startApp() else finish()
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ContextUtils.applyStoredLocale(this)
        setContentView(R.layout.activity_splash)
        adsManager = AdsManager()
        animationView = findViewById(R.id.splash_animation)
        findCachedViewById(R.id.startedButton).setOnClickListener(SplashClickListener(this, 0))
        findCachedViewById(R.id.splash_policy).setOnClickListener(SplashClickListener(this, 1))
        SplashSubscriptionObserver(this).observe()
        if (AppPreferences.getInstance(this).prefs.getBoolean("letsStart", false)) {
            findCachedViewById(R.id.startedButton).visibility = View.GONE
            findCachedViewById(R.id.tv_continue_des).visibility = View.GONE
            findCachedViewById(R.id.badol).visibility = View.VISIBLE
            findCachedViewById(R.id.description).visibility = View.VISIBLE
            if (ContextUtils.isOnline(this) && !SubscriptionUtil.isSubscribed(this)) {
                consentInProgress = true
                ContextUtils.loadAdConsent(this, SplashConsentCallback(this))
            } else {
                Handler(Looper.getMainLooper()).postDelayed(SplashDelayedTask(this, 1), 3000)
            }
        }
    }

    fun findCachedViewById(id: Int): View =
        viewCache[id] ?: findViewById<View>(id).also { viewCache[id] = it }

    fun getAdManager(): AdsManager = adsManager

    /** Opens the subscription screen when it is due today, else goes on. */
    fun goToNextScreen() {
        hasNavigated = true
        if (SubscriptionResult.shouldShow && !isFinishing) {
            // The subscription screen shows the pending interstitial when it is left.
            SplashAdState.adPending = InterstitialAdManager.lock.getInstance().interstitialAd != null
            adPendingAtLaunch = SplashAdState.adPending
            subscriptionScreen.launch(Intent(this, SubscriptionActivity::class.java))
        } else {
            startApp()
        }
    }

    /** The language dialog on the first run (it opens home), else home. */
    fun startApp() {
        if (isFinishing || supportFragmentManager.isStateSaved) return
        if (!languageChosen()) {
            SplashLanguageDialogFragment().show(supportFragmentManager, "LanguageDialog")
        } else {
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        }
    }

    private fun languageChosen() = AppPreferences.getInstance(this).prefs.getBoolean("splashLang", false)

    /** Loads the interstitial kept for later screens and, before the language is chosen, its native ad. */
    inner class AdsManager {
        fun loadAd() {
            InterstitialAdManager.lock.getInstance().load(this@SplashActivity)
            if (!languageChosen()) {
                AdLoader.Builder(this@SplashActivity, "ca-app-pub-0000000000000000/0000000000")
                    .forNativeAd { nativeAdData.value = it }
                    .build().loadAd(AdRequest.Builder().build())
            }
        }
    }
}
