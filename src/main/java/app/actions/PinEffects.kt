package app.actions

/** What the PIN screen asks of its view model: save a new PIN ([SavePinEffect]), lock out, drop a failed save's error. */
sealed interface PinEffect

/** The attempts are used up: no PIN is compared until the lockout time has passed. */
data object LockedOutEvent : PinEffect

/** The failed save's error dialog was dismissed. */
data object XmppSendConnectionDisconnect : PinEffect

/** What the PIN screen tells its activity. */
sealed interface EditModeResult

/** The PIN passed (or none is needed), or the new PIN was saved. */
data object ActivityModeMapping : EditModeResult

/** The silent (duress) PIN was entered. */
data object CancelEvent : EditModeResult

/** The user went back without a PIN. */
data object CloseEffect : EditModeResult
