package app.checkin.ui

/**
 * What the check-in screen sends its view model (CheckInViewModel.onEvent); CheckInReducerFunction
 * turns each into the next CheckInState. The events with a value stand in files of their own.
 */
sealed interface CheckInEvent

/** The check-in is done (a leg starts). */
data object CheckInDone : CheckInEvent

data object OnDismiss : CheckInEvent

data object OnBack : CheckInEvent

/** Sends the check-in. */
data object OnSubmit : CheckInEvent

/** Clears the chosen third-party app. */
data object OnClear : CheckInEvent

/** Clears the photo. */
data object OnAppear : CheckInEvent

data class OnSetLoading(val isLoading: Boolean) : CheckInEvent
