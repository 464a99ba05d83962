package ads

/** Whether the splash screen left an interstitial to show when the subscription screen is left. */
object SplashAdState {
    var adPending = false
}
