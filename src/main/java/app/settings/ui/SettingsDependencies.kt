/*
 * Collects the settings screen's stores, preferences, tracker and sync queue behind one injected
 * constructor. LoadGhsStatusLambda takes this single object and uses only its loadGhsOnlineStatus.
 */
package app.settings.ui

import app.activity.AuthRepository
import app.activity.LocalStore
import app.activity.ReminderStore
import app.activity.ResumeSource
import app.activity.ResumeState
import app.activity.SessionStore
import app.activity2.ActivityTracker
import app.auth.GhsPreferences
import app.sync.ActivitySyncQueue
import javax.inject.Inject

class SettingsDependencies @Inject constructor(
    val batterySaver: LocalStore,
    val userRepository: ResumeSource,
    val userPreferencesRepository: SessionStore,
    val ghsPreferences: GhsPreferences,
    val sessionRepository: ResumeState,
    val ghsOnlineStatusRepository: ReminderStore,
    val vehicleRepository: AuthRepository,
    val loadGhsOnlineStatus: ActivityTracker,
    val deletionService: ActivitySyncQueue
)
