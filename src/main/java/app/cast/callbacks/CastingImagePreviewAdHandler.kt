/*
 * When the remote config turns on the image preview native ad, this hides the in-tab container and
 * shows the slider container. Unless the registry already holds a slider ad, it then inflates a
 * new native ad view, stores it on the activity and asks the activity's loader to fill the slider
 * container.
 */
package app.cast.callbacks

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.google.android.gms.ads.nativead.NativeAdView
import app.ads.AdPlacement
import app.connection.ContextUtils
import org.json.JSONObject
import zenrevo.screencast.screen.mirroring.tvscreencast.R
import zenrevo.screencast.screen.mirroring.tvscreencast.ui.activities.CastingAct

class CastingImagePreviewAdHandler(private val activity: CastingAct) : Function1<JSONObject?, Unit> {

    override fun invoke(json: JSONObject?) {
        // A null config does nothing, and getBoolean throws JSONException if the key is missing or
        // is not a boolean.
        if (json != null && json.getBoolean("imagepreview_native")) {
            val inTabContainer = activity.findViewById<FrameLayout>(R.id.ad_container_in_tab)
            inTabContainer.visibility = View.GONE

            val sliderContainer = activity.findViewById<FrameLayout>(R.id.ad_container_slider)
            sliderContainer.visibility = View.VISIBLE

            val registry = CastingAct.adRegistry(activity)
            // The containers are switched even when a slider ad already exists, and only the
            // inflate and load are skipped.
            if (registry.sliderAd == null) {
                val adView = LayoutInflater.from(activity)
                    .inflate(R.layout.slider_ad_unified, null) as NativeAdView
                activity.nativeAdView = adView

                ContextUtils.logDebug(activity, "photo slider banner admob")

                activity.nativeAdLoader?.load(
                    activity,
                    activity.nativeAdView!!,
                    activity.findViewById<FrameLayout>(R.id.ad_container_slider),
                    CastingAct.adRegistry(activity),
                    "YOUR_IMAGE_PREVIEW_NATIVE_AD_UNIT_ID",
                    AdPlacement.IMAGEPREVIEW
                )
            }
        }
    }
}
