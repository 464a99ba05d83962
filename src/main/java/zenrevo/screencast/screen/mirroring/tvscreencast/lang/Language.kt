package zenrevo.screencast.screen.mirroring.tvscreencast.lang

/** A language the app offers: its name as shown and its locale code. */
data class Language(val name: String, val code: String)
