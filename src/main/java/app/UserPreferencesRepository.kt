package app

import javax.inject.Inject
import javax.inject.Singleton

/**
 * The user's app preferences. Held for the start-up observer; nothing reads it yet.
 */
@Singleton
class UserPreferencesRepository @Inject constructor()
