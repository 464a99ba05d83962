package analytics

import android.util.Log

/** Records what the user tapped. */
class Analytics {
    fun logEvent(category: String, action: String, label: String) {
        Log.d("Analytics", "$category $action $label")
    }
}
