package app

import javax.inject.Inject
import javax.inject.Singleton

/**
 * The categories of the activity types. Held for the start-up observer; nothing reads it yet.
 */
@Singleton
class ActivityTypeCategoriesRepository @Inject constructor()
