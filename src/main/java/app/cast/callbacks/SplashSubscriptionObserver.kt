/*
 * Turns the billing purchases flow into LiveData bound to the splash activity's lifecycle and
 * passes it to an ObserverDispatcher. Each call to observe adds another observer.
 */
package app.cast.callbacks

import androidx.lifecycle.asLiveData
import app.language.ui.ObserverDispatcher
import zenrevo.screencast.screen.mirroring.tvscreencast.ui.activities.SplashActivity

class SplashSubscriptionObserver(private val activity: SplashActivity) {

    fun observe() {
        val flow = activity.billingViewModel.purchasesFlow.asLiveData()
        flow.observe(activity, ObserverDispatcher(activity))
    }
}
