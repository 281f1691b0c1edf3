package app

import javax.inject.Inject
import javax.inject.Singleton

/**
 * The user's team leaders. Held for the start-up observer; nothing reads it yet.
 */
@Singleton
class TeamLeadersRepository @Inject constructor()
