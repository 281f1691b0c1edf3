package app

import app.data.models.Vehicle
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The vehicles of the account, and the user's preferences that keep the vehicle last chosen
 * (the tracking service looks up the tracked activity's vehicle in both). No vehicle list is
 * loaded yet, so it starts and stays empty.
 */
@Singleton
class VehiclesRepository @Inject constructor(val userStore: UserPreferencesRepository) {
    private val vehicles = MutableStateFlow(emptyList<Vehicle>())

    fun vehicles(): StateFlow<List<Vehicle>> = vehicles
}
