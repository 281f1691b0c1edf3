package app

import javax.inject.Inject
import javax.inject.Singleton

/**
 * The vehicles of the account. Held for the start-up observer; nothing reads it yet.
 */
@Singleton
class VehiclesRepository @Inject constructor()
