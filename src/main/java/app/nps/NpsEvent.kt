package app.nps

/** What the NPS survey sends: [OnSubmit] with its score and comment, or [OnDismiss] ("Not now"). */
sealed interface NpsEvent

data object OnDismiss : NpsEvent
