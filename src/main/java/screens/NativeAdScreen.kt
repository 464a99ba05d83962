/*
 * Requests a native ad with the given unit ID and, when one arrives, stores it in the registry
 * under a slot chosen by the placement. It then writes the ad's headline, body, call-to-action and
 * icon into the matching children of the NativeAdView, binds the ad, and puts that view in the
 * container in place of whatever it held. A failed request leaves the container untouched, because
 * only the success callback is handled.
 */
package screens

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import ads.LoadedNativeAd
import app.ads.AdPlacement
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.nativead.NativeAdView
import android.util.Log
import zenrevo.screencast.screen.mirroring.tvscreencast.R

/** Loads a native ad into a slot of a screen: kept in the registry, filled in and shown in its container. */
class NativeAdScreen {
    @JvmField
    val logTag = "NativeAdScreen"

    fun load(activity: Activity, adView: NativeAdView, container: FrameLayout, registry: LoadedNativeAd,
             adUnitId: String, placement: AdPlacement) {
        // The lambda runs only when an ad is delivered, and the request carries no targeting.
        AdLoader.Builder(activity, adUnitId).forNativeAd { ad ->
            Log.d(logTag, "newNativeAd loaded $placement")
            // Only IMAGEPREVIEW goes to sliderAd. Every other placement, PHOTOSTABNATIVE included,
            // lands in photoTabAd and replaces any ad stored there.
            if (placement == AdPlacement.IMAGEPREVIEW) registry.sliderAd = ad else registry.photoTabAd = ad
            // Each asset view is found in the inflated layout, filled, and registered on the
            // NativeAdView. A missing child leaves that asset unregistered and its text unset.
            adView.headlineView = adView.findViewById<TextView>(R.id.adheadline).also { it?.text = ad.headline }
            adView.bodyView = adView.findViewById<TextView>(R.id.ad_body).also { it?.text = ad.body }
            adView.callToActionView = adView.findViewById<Button>(R.id.ad_call_to_action).also { it?.text = ad.callToAction }
            // A null icon passes null to setImageDrawable, which clears the image.
            adView.iconView = adView.findViewById<ImageView>(R.id.ad_app_icon).also { it?.setImageDrawable(ad.icon?.drawable) }
            // Called after the asset views are registered, so the SDK ties those views to this ad.
            adView.setNativeAd(ad)
            // Clearing first keeps one ad view in the container. It also detaches adView if it
            // already sat here, since addView throws for a view that still has a parent.
            container.removeAllViews()
            container.addView(adView)
            container.visibility = View.VISIBLE
        }.build().loadAd(AdRequest.Builder().build())
    }
}
