package app

import javax.inject.Inject
import javax.inject.Singleton

/**
 * The device's GPS state. Held for the start-up observer; nothing reads it yet.
 */
@Singleton
class GpsRepository @Inject constructor()
