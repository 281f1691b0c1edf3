package app

import javax.inject.Inject
import javax.inject.Singleton

/**
 * The monitoring call centre of the user's account. Held for the start-up observer; nothing reads it yet.
 */
@Singleton
class CallCentreRepository @Inject constructor()
