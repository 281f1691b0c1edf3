package app

import javax.inject.Inject
import javax.inject.Singleton

/**
 * The shared mobile devices of the account. Held for the start-up observer; nothing reads it yet.
 */
@Singleton
class SharedMobileDevicesRepository @Inject constructor()
