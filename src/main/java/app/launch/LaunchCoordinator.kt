package app.launch

import app.activity.ActionSource
import app.activity.ActivityUpdater
import app.activity.LocalStore
import app.activity.ResumeSource
import app.activity.ResumeState
import app.activity.SortStore
import app.activity2.RefreshTaskUseCase
import app.sync.ActivitySyncQueue

/**
 * Holds the collaborators shared by the launch coroutines; each one reads the properties it needs
 * directly.
 */
internal class LaunchCoordinator(
    val prefs: SortStore,
    val currentTaskRepository: ActionSource,
    val configRepository: LocalStore,
    val dataStore: ActivitySyncQueue,
    val sessionRepository: ResumeState,
    val flowRepository: ActivityUpdater,
    val checkRunner: RefreshTaskUseCase,
    val userRepository: ResumeSource,
)
