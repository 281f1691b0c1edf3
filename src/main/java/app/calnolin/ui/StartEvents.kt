package app.calnolin.ui

/**
 * What the pre-start's start step is told (StartState.publish): OnRefresh fetches the start
 * location again, OnCancel drops it, OnChooseLocationEvent uses a location the user chose,
 * OnStartActivity starts the activity, OnLoadingDone resumes the activity already under way and
 * OnRetry cancels that one and starts this one.
 */
interface FlowProvider

object OnRefresh : FlowProvider

object OnCancel : FlowProvider

object OnLoadingDone : FlowProvider

object OnRetry : FlowProvider
