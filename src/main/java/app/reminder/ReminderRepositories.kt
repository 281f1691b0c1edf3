/*
 * Groups the task source and the preference store that the reminder code reads from.
 */
package app.reminder

import app.activity.ActionSource
import app.activity.SessionStore

class ReminderRepositories(
    val currentTaskRepository: ActionSource,
    val userPreferencesRepository: SessionStore,
)
