package app.calnolin.ui

/** What a selector's state is told (SelectorState.publish): its load was seen through ([TrackingEvent]), load again ([TrackingStop]), or an item chosen ([OnSelectEvent]). */
interface TrackingAction

data object TrackingEvent : TrackingAction

data object TrackingStop : TrackingAction
