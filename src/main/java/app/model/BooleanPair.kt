package app.model

/** Two flags handed on together: the home screen's connection state (connected, on Wi-Fi). */
class BooleanPair(val first: Boolean, val second: Boolean)
