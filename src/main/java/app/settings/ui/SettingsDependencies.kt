package app.settings.ui

import app.activity.AuthRepository
import app.activity.LocalStore
import app.activity.ReminderStore
import app.activity.ResumeSource
import app.activity.ResumeState
import app.activity.SessionStore
import app.activity2.ActivityTracker
import app.auth.storage.AuthTokenStore
import sync.ActivitySyncQueue

/**
 * Dependencies shared by the settings lambdas. Go by the types, not the names: loadGhsOnlineStatus
 * is the ActivityTracker whose refreshActivities supplies GHS status.
 */
class SettingsDependencies(
    val batterySaver: LocalStore,
    val userRepository: ResumeSource,
    val userPreferencesRepository: SessionStore,
    val ghsPreferences: AuthTokenStore,
    val sessionRepository: ResumeState,
    val ghsOnlineStatusRepository: ReminderStore,
    val vehicleRepository: AuthRepository,
    val loadGhsOnlineStatus: ActivityTracker,
    val deletionService: ActivitySyncQueue
)
