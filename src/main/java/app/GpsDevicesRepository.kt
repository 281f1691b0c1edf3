package app

import javax.inject.Inject
import javax.inject.Singleton

/**
 * The external GPS trackers of the account. Held for the start-up observer; nothing reads it yet.
 */
@Singleton
class GpsDevicesRepository @Inject constructor()
