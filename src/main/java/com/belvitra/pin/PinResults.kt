package com.belvitra.pin

/** How the PIN screen ended, as its content reports it. */
enum class PinResult { PIN_CREATED, PIN_VERIFIED }

/** How PinActivity ended, as it hands it to its caller under [Extras.PIN_RESULT]. */
enum class ScreenResult { PIN_CREATED, PIN_VERIFIED }

/** The names of the extras PinActivity answers with. */
object Extras {
    const val PIN_RESULT = "PIN_RESULT"
}
