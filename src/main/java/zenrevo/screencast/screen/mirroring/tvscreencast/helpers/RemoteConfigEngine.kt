package zenrevo.screencast.screen.mirroring.tvscreencast.helpers

import android.app.Activity
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.json.JSONObject

/**
 * Fetches and activates Remote Config, then hands the ad switches to the callback as a
 * JSONObject (null when the fetch failed). Every switch is off unless the server turns it on.
 */
object RemoteConfigEngine {
    private val defaults = listOf("main_screen_lower_native", "phototab_native", "imagepreview_native", "backpress_int")

    fun activateIt(activity: Activity, callback: Function1<JSONObject?, Unit>) {
        val config = FirebaseRemoteConfig.getInstance()
        config.setDefaultsAsync(defaults.associateWith { false })
        config.fetchAndActivate().addOnCompleteListener(activity) { bind(callback, it) }
    }

    @JvmStatic
    fun bind(callback: Function1<JSONObject?, Unit>, task: Task<*>) {
        val json = JSONObject()
        FirebaseRemoteConfig.getInstance().all.forEach { (key, value) -> json.put(key, value.asString()) }
        callback.invoke(if (task.isSuccessful) json else null)
    }
}
