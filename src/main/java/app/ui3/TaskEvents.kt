package app.ui3

import app.data.models.Activity2

/** What the task screens (TaskScreens) ask of their host. */
interface SetupAction

/**
 * What the task list asks of the screen that holds it (NavGraphLambda kind 6 for the tab home):
 * its info pages ([OnResetEvent]), to start an activity ([OnStartEvent]) or to open one
 * ([OnViewEvent]).
 */
sealed interface ActivityDispatcher : SetupAction

data object OnResetEvent : ActivityDispatcher

data class OnStartEvent(val value: Activity2) : ActivityDispatcher

data class OnViewEvent(val activity: Activity2) : ActivityDispatcher

/** What one task's screen asks of its activity, e.g. to start the task ([OnStartEvent2]). */
interface DeleteStateEvent : SetupAction

/** What a task screen asks of its state holder ([TaskScreenState.perform]), e.g. [DeleteEvent]. */
interface ActionBase

typealias Action = ActionBase
