package app

import javax.inject.Inject
import javax.inject.Singleton

/**
 * The activity types the user can start. Held for the start-up observer; nothing reads it yet.
 */
@Singleton
class ActivityTypesRepository @Inject constructor()
