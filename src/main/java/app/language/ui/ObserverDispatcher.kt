/*
 * Routes each value emitted by a LiveData to one of five behaviours, picked by the constructor
 * used: filling the language dialog's native ad, closing the subscription or main screen, deciding
 * whether the splash subscription offer is shown, or handing two booleans to a callback. The
 * private constructor keeps the target as Any together with a kind code. onChanged casts both the
 * target and the value back according to that code. A value of the wrong type for its kind fails
 * with a cast exception rather than being ignored.
 */
package app.language.ui

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.lifecycle.Observer
import app.ads.AdHierarchyChangeListener
import app.model.BooleanPair
import app.splash.SubscriptionResult
import app.support.SubscriptionUtil
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import zenrevo.screencast.screen.mirroring.tvscreencast.R
import zenrevo.screencast.screen.mirroring.tvscreencast.subscription.SubscriptionActivity
import zenrevo.screencast.screen.mirroring.tvscreencast.ui.activities.MainActivity
import zenrevo.screencast.screen.mirroring.tvscreencast.ui.activities.SplashActivity
import java.util.Calendar

/**
 * Kind codes are 0 for the dialog, 1 for the subscription screen, 2 for the main screen, 3 for the
 * splash screen and 4 for the callback; the else branch serves 4 and any other code.
 */
class ObserverDispatcher<T> private constructor(val target: Any, val kind: Int) : Observer<T> {
    constructor(tgt: (Boolean, Boolean) -> Unit) : this(target = tgt, kind = 4)
    constructor(tgt: SubscriptionActivity) : this(target = tgt, kind = 1)
    constructor(tgt: MainActivity) : this(target = tgt, kind = 2)
    constructor(tgt: SplashActivity) : this(target = tgt, kind = 3)
    constructor(tgt: SplashLanguageDialogFragment) : this(target = tgt, kind = 0)

    @Suppress("UNCHECKED_CAST")
    override fun onChanged(it: T) {

        when (this.kind) {
            0 -> {
                val dialog = this.target as SplashLanguageDialogFragment
                // A null ad leaves the container exactly as it was.
                val nativeAd = it as NativeAd?
                if (nativeAd != null) {
                    Log.d("splashAd native", "showNativeAd $nativeAd")
                    // fails early when the ads manager of the splash screen is not initialized
                    (dialog.activity as SplashActivity).adsManager
                    // This throws if no ad layout was inflated; the dialog inflates nativeAdView
                    // before it starts observing, so an emitted ad always finds it set.
                    val adView = dialog.nativeAdView!!
                    val adContainer: CardView = dialog.findViewCached(R.id.ad_container)

                    // Registers each child view under its asset role, so that setNativeAd below
                    // attaches the ad to these views.
                    adView.mediaView = adView.findViewById<MediaView>(R.id.ad_media)
                    adView.mediaView?.setOnHierarchyChangeListener(AdHierarchyChangeListener())
                    adView.headlineView = adView.findViewById(R.id.adheadline)
                    adView.bodyView = adView.findViewById(R.id.ad_body)
                    adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
                    adView.iconView = adView.findViewById(R.id.ad_app_icon)

                    if (nativeAd.mediaContent != null) {
                        adView.mediaView?.setMediaContent(nativeAd.mediaContent!!)
                    }

                    // Missing text assets use INVISIBLE, which keeps their space in the layout,
                    // while a missing icon uses GONE so its space collapses.
                    if (nativeAd.body == null) {
                        adView.bodyView?.visibility = View.INVISIBLE
                    } else {
                        adView.bodyView?.visibility = View.VISIBLE
                        (adView.bodyView as TextView).text = nativeAd.body
                    }

                    if (nativeAd.callToAction == null) {
                        adView.callToActionView?.visibility = View.INVISIBLE
                    } else {
                        adView.callToActionView?.visibility = View.VISIBLE
                        (adView.callToActionView as Button).text = nativeAd.callToAction
                    }

                    if (nativeAd.icon == null) {
                        adView.iconView?.visibility = View.GONE
                    } else {
                        (adView.iconView as ImageView).setImageDrawable(nativeAd.icon?.drawable)
                        adView.iconView?.visibility = View.VISIBLE
                    }

                    if (nativeAd.headline == null) {
                        adView.headlineView?.visibility = View.INVISIBLE
                    } else {
                        (adView.headlineView as TextView).text = nativeAd.headline
                        adView.headlineView?.visibility = View.VISIBLE
                    }

                    // The container is emptied before the view is added, so a later emission
                    // replaces the shown ad instead of stacking a second one.
                    adView.setNativeAd(nativeAd)
                    adContainer.removeAllViews()
                    adContainer.addView(adView)
                    adContainer.visibility = View.VISIBLE
                    adView.visibility = View.VISIBLE
                }
            }
            1 -> {

                val tar = this.target as SubscriptionActivity
                val b = it as Boolean
                // Only true acts here; false is ignored.
                if (b) {
                    tar.onBackPressed()
                }
            }
            2 -> {
                val tar = this.target as MainActivity
                // Only true finishes the main screen; false is ignored.
                if (it as Boolean) {
                    tar.finish()
                }

            }
            3 -> {
                val arg = this.target as SplashActivity
                (it as List<*>?) ?: return

                // A null list returns before anything changes; a non-null list is never read, and
                // only its arrival triggers the check.
                SubscriptionResult.shouldShow = !SubscriptionUtil.isSubscribed(arg)


                var openTime = false

                if (SubscriptionResult.shouldShow) {
                    openTime = true

                    val calendar = Calendar.getInstance()
                    // DAY_OF_WEEK runs from 1 to 7. If "3" is stored and today is weekday 3,
                    // openTime turns false; on weekday 4 the values differ, so "4" is saved and
                    // the offer stays on. A stored "3" still matches a week later if the app was
                    // not opened in between.
                    val day = calendar[Calendar.DAY_OF_WEEK].toString()

                    val prefs: SharedPreferences = arg.getSharedPreferences(
                        "splashPreferences",
                        Context.MODE_PRIVATE
                    )
                    val editor = prefs.edit()
                    // the splash ad is shown only once for the same day of the week
                    if (day == prefs.getString("lastSavedDay", "noDayFound")) {
                        openTime = false
                    } else {
                        // apply writes the preference asynchronously, without blocking this
                        // callback.
                        editor.putString("lastSavedDay", day).apply()
                    }

                    if (!openTime) {
                        SubscriptionResult.shouldShow = false
                    }

                }

            }
            else -> {
                // The value must be a BooleanPair; its two fields become the callback's two
                // arguments in order.
                val pair = it as BooleanPair
                (this.target as (Boolean, Boolean) -> Unit).invoke(pair.first, pair.second)
            }
        }
    }
}
