/*
 * Shows the subscription screen: onCreate wires the subscribe button, two exit buttons and three
 * bottom text views to click handlers, starts a details job, observes the view model's
 * already-owned flow and schedules a SubscriptionRunnable after two seconds. The subscribe button
 * launches a Play Billing flow from the view model's wrapper. The exit paths share
 * SplashAdState.adPending: when it is set they clear it and post a SubscriptionRunnable after 500
 * ms instead of finishing. Views are looked up through findCachedView, which memoizes findViewById
 * results.
 */
package zenrevo.screencast.screen.mirroring.tvscreencast.subscription

import android.content.res.Configuration
import android.graphics.Point
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope

import app.connection.AppUtils
import app.connection.ContextUtils

import app.language.ui.ObserverDispatcher

import app.subscription.BillingViewModel
import app.subscription.SubscriptionClickListener
import app.subscription.SubscriptionDetailsJob
import app.subscription.SubscriptionRunnable

import ads.SplashAdState

import base.BaseActivity

import com.android.billingclient.api.BillingFlowParams
import com.bumptech.glide.Glide

import kotlin.math.pow
import kotlin.math.sqrt

import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.viewModel

import zenrevo.screencast.screen.mirroring.tvscreencast.R

class SubscriptionActivity : BaseActivity(), View.OnClickListener {

    val viewModel: BillingViewModel by viewModel()
    /**
     * Set by the first back press so later presses neither finish again nor post a second
     * runnable.
     */
    private var isExiting = false

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_subscription_new)
        // Runs in lifecycleScope, so the job is cancelled when the activity is destroyed.
        lifecycleScope.launch(
            block = { SubscriptionDetailsJob(this@SubscriptionActivity).run() }
        )

        // The !! here and the casts below throw if a view id is missing from the layout or has
        // another view type.
        findCachedView(R.id.btnSubscribe)!!.setOnClickListener(this)

        (findCachedView(R.id.btnExit) as ImageView).setOnClickListener(this)

        (findCachedView(R.id.btnExit2) as ImageView).setOnClickListener(this)

        (findCachedView(R.id.bottom_tv1) as TextView).setOnClickListener(SubscriptionClickListener(this,0))

        (findCachedView(R.id.bottom_tv2) as TextView).setOnClickListener(SubscriptionClickListener(this,1))

        (findCachedView(R.id.bottom_tv3) as TextView).setOnClickListener(SubscriptionClickListener(this,2))

        // Observed with this activity as lifecycle owner, so values are delivered only while it is
        // at least started.
        viewModel.alreadyOwnedFlow.asLiveData().observe(this, ObserverDispatcher(this))

        val realMetrics = Point()
        windowManager.defaultDisplay.getRealSize(realMetrics)
        val metrics = resources.displayMetrics
        // Diagonal in inches from real pixel size over dpi, e.g. 1080x2400 px at 400 dpi gives
        // sqrt(2.7² + 6.0²) ≈ 6.58, which is above 5.6 and loads sub_image2.
        val x = (realMetrics.x / metrics.xdpi).toDouble().pow(2.0)
        val y = (realMetrics.y / metrics.ydpi).toDouble().pow(2.0)
        val screenInches = sqrt(y + x)

        if (screenInches>5.6) {
            Glide.with(this).load(R.drawable.sub_image2).into(findCachedView(R.id.ivBackground) as ImageView)
        }
        // Passes code 0 here, while exit() passes 1 and onBackPressed passes 2, each after 500 ms.
        ContextUtils.runDelayed(2000L, SubscriptionRunnable(this, DEFAULT_VALUE))
    }

    override fun onResume() {
        super.onResume()
        AppUtils.setImmersiveMode(this)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }


    override fun onBackPressed() {
        if (!isExiting) {
            Log.d("splashAd", "button click back....")
            isExiting = true
            if (SplashAdState.adPending) {
                SplashAdState.adPending = false
                // A pending ad defers the close to the runnable instead of calling finish
                // directly.
                ContextUtils.runDelayed(500L, SubscriptionRunnable(this, 2))
            } else finish()
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.btnSubscribe -> {
                processPurchase()
            }
            R.id.btnExit, R.id.btnExit2 -> {
                exit()
            }
        }
    }

    /**
     * Disables both exit buttons first so repeated taps cannot post more runnables.
     */
    private fun exit() {
        (findCachedView(R.id.btnExit) as ImageView).isEnabled = false
        (findCachedView(R.id.btnExit2) as ImageView).isEnabled = false
        Log.d("splashAd", "button click ....")
        if (SplashAdState.adPending) {
            SplashAdState.adPending = false
            ContextUtils.runDelayed(500L, SubscriptionRunnable(this, 1))
        } else {
            // Without a pending ad, the exit goes through onBackPressed so the isExiting guard
            // also applies here.
            onBackPressed()
        }
    }

    // Launches the billing flow for the first subscription offer of the selected product.
    private fun processPurchase() {
        val wrapper = viewModel.wrapper
        val offer =
            wrapper.selectedProductDetails?.subscriptionOfferDetails?.get(0)
        val offerToken = offer?.offerToken

        // Nothing is launched when no product is selected or its first offer has no token.
        if (offerToken != null) {

            val productDetailsParamsList = listOf(
                BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(wrapper.selectedProductDetails!!)
                    .setOfferToken(offerToken)
                    .build()
            )

            val paramsBuilder = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(productDetailsParamsList).build()

            // A null billing client skips the launch, and the returned result is not checked here.
            wrapper.billingClient?.launchBillingFlow(this, paramsBuilder)
        }
    }

    private val viewCache: MutableMap<Int, View> = LinkedHashMap()
    /**
     * Only views that are found are cached, so a missing id is looked up again on every call.
     */
    fun findCachedView(id: Int): View? = viewCache[id] ?: findViewById<View>(id)?.also { viewCache[id] = it }

    companion object {
        const val DEFAULT_VALUE = 0
    }

}
