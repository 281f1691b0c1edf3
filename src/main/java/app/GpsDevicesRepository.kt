package app

import app.data.models.GpsDevice
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The external GPS trackers of the account: the one the user last chose (kept in their
 * preferences) is the one known here.
 */
@Singleton
class GpsDevicesRepository @Inject constructor(private val userStore: UserPreferencesRepository) {
    /** The tracker with [id], null when it isn't known. */
    fun deviceById(id: Int): GpsDevice? = userStore.state.value.lastSelectedGPSDevice?.takeIf { it.deviceID == id }
}
