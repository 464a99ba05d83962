package ads

import android.app.Activity
import android.content.Intent
import app.support.SubscriptionUtil

/**
 * The interstitial before a screen: shown to a non-subscriber when one is loaded, and the next
 * one loaded after it.
 */
object AdLoader {
    @JvmStatic
    fun showAd(activity: Activity) = show(activity) {}

    /** Opens the screen once the ad is closed, or at once when there is none to show. */
    @JvmStatic
    fun showAdThen(activity: Activity, screen: Class<*>) =
        show(activity) { activity.startActivity(Intent(activity, screen)) }

    @JvmStatic
    fun load(activity: Activity) = InterstitialAdManager.lock.getInstance().load(activity)

    private fun show(activity: Activity, then: () -> Unit) {
        val manager = InterstitialAdManager.lock.getInstance()
        val ad = manager.interstitialAd
        if (ad == null || SubscriptionUtil.isSubscribed(activity)) {
            then()
            manager.load(activity)
            return
        }
        ad.fullScreenContentCallback = AdShowCallback(manager, activity, then, then, null)
        ad.show(activity)
    }
}
