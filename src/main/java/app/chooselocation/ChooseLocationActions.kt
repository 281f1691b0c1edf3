package app.chooselocation

/** What the choose-location screen does to its selection: [SelectLocation] or [SelectPlace]. */
interface ContactDetailBlock

/** What the choose-location screen asks of its activity: [OnDone] ends it with the selection. */
sealed interface ChooseLocationEffect

typealias LocationPayload = ChooseLocationEffect
