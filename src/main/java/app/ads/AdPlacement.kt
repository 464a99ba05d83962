package app.ads

/** The screen slot a native ad is loaded for. */
enum class AdPlacement {
    IMAGEPREVIEW, PHOTOSTABNATIVE
}
