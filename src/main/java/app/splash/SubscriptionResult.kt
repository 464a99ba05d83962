package app.splash

/** Whether the splash screen opens the subscription screen before going on (once per weekday). */
object SubscriptionResult {
    var shouldShow = false
}
