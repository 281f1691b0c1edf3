package app

import javax.inject.Inject
import javax.inject.Singleton

/**
 * The user's planned tasks. Held for the start-up observer; nothing reads it yet.
 */
@Singleton
class PlannedTasksRepository @Inject constructor()
