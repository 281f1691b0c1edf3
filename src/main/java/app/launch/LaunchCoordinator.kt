/*
 * Holds the injected stores, sync queue and refresh use case that the launch routines reach
 * through their coordinator reference, and turns the home presenter into a state flow. The
 * routines read single fields from it: for example, flowRepository feeds the task load and prefs
 * feeds the user load.
 */
package app.launch

import app.activity.ActionSource
import app.activity.FilterStore
import app.activity.LocalStore
import app.activity.ResumeSource
import app.activity.ResumeState
import app.activity.SortStore
import app.activity2.RefreshTaskUseCase
import app.di.TasksModule
import app.sync.ActivitySyncQueue
import common.presentState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlin.coroutines.EmptyCoroutineContext
import javax.inject.Inject
import javax.inject.Named

/**
 * flowRepository is the PLANNED_TASKS named binding from TasksModule, so that qualifier decides
 * which FilterStore LoadTaskCoroutine fetches from.
 */
class LaunchCoordinator @Inject constructor(
    val prefs: SortStore,
    val currentTaskRepository: ActionSource,
    val configRepository: LocalStore,
    val dataStore: ActivitySyncQueue,
    val sessionRepository: ResumeState,
    @Named(TasksModule.PLANNED_TASKS) val flowRepository: FilterStore,
    val checkRunner: RefreshTaskUseCase,
    val userRepository: ResumeSource,
) {
    /** Runs the home tab's presenter ([state]) in [scope] and gives its states, as common.presentState does for the other tabs. */
    fun start(scope: CoroutineScope): StateFlow<State> = presentState(scope, EmptyCoroutineContext) { state() }
}
