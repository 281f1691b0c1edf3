/*
 * Applies each ActivityCallback to the shared route-editing state: the stop list, the sheet
 * visibility, the selected index, a changed flag, and the pending coordinates and address. Every
 * callback that edits the stop list also sets changedFlag to true. A selectedIndex equal to
 * destinations.size, one past the end, means no stop is selected. FindRoutes depends on that value
 * to decide whether to append a new stop before it writes the pending location.
 */
package app.setup

import C0.i0_2
import C0.n0_2
import M0.t_2
import app.data.models.RouteStopType
import app.data.models.TravelMode
import app.data.models.Waypoint
import p0.FirebaseMessagingCache
import s4.ConnectionLoading

class RouteActionHandler(
    private val destinations: t_2<Waypoint>,
    private val sheetVisible: i0_2<Boolean>,
    private val selectedIndex: n0_2,
    private val changedFlag: i0_2<Boolean>,
    private val locationState: i0_2<Pair<Double, Double>?>,
    private val addressState: i0_2<String?>,
    private val geocoder: FirebaseMessagingCache
) : (ActivityCallback) -> Unit {

    override fun invoke(callback: ActivityCallback) {
        when (callback) {
            AddLocation -> {
                sheetVisible.value = true
            }
            is EditLocation -> {
                selectedIndex.value = callback.index
            }
            is HandleSiteSwap -> {
                // The two stops swap their data, but each position keeps its own type. Swapping a
                // START at 0 with a WAYPOINT at 1 moves the first stop's data to index 1 as a
                // WAYPOINT.
                val current = destinations[callback.from]
                val target = destinations[callback.to]

                destinations[callback.to] = current.copy(type = target.type)
                destinations[callback.from] = target.copy(type = current.type)

                changedFlag.value = true
            }
            is RemoveLocation -> {
                val removed = destinations.removeAt(callback.index)

                when (removed.type) {
                    RouteStopType.START -> {
                        // Removing the start promotes the new first stop, if any, to START.
                        destinations.firstOrNull()?.let { newStart ->
                            destinations[0] = newStart.copy(type = RouteStopType.START)
                        }
                    }
                    RouteStopType.WAYPOINT -> {
                        // No further action needed.
                    }
                    RouteStopType.DESTINATION -> {
                        // If any WAYPOINT remains, the stop now at the last index becomes the
                        // DESTINATION. When only a START is left, nothing is retyped.
                        destinations.lastOrNull { it.type == RouteStopType.WAYPOINT }?.let {
                            destinations[destinations.lastIndex] = destinations.last().copy(
                                type = RouteStopType.DESTINATION
                            )
                        }
                    }
                }

                changedFlag.value = true
            }
            is SaveLocationDetails -> {
                val index = selectedIndex.value
                val current = destinations[index]
                destinations[index] = current.copy(
                    mode = callback.mode,
                    note = callback.note,
                    timeOnSite = callback.timeOnSite
                )

                // Setting the index to the list size clears the selection after saving.
                selectedIndex.value = destinations.size

                changedFlag.value = true
            }
            ClearSelection -> {
                selectedIndex.value = destinations.size
            }
            is FindAddressesForLatLng -> {
                // Stores only the coordinates, which FindRoutes later copies into the selected
                // stop.
                locationState.value = callback.coordinates
            }
            ViewState.ShowSheet -> {
                sheetVisible.value = true
            }
            ViewState.Done -> {
                sheetVisible.value = false
            }
            ViewState.FindRoutes -> {
                // With no valid selection, a new stop is appended and selected. For example,
                // [START, DESTINATION] with index 2 becomes [START, WAYPOINT, DESTINATION] with
                // index 2. An empty list gets a single START at index 0.
                if (destinations.getOrNull(selectedIndex.value) == null) {
                    destinations.lastOrNull {
                        it.type == RouteStopType.DESTINATION
                    }?.also {
                        destinations[destinations.lastIndex] = destinations[destinations.lastIndex].copy(
                            type = RouteStopType.WAYPOINT
                        )
                    }
                    destinations.add(
                        Waypoint(
                            type = when (destinations.isEmpty()) {
                                true -> RouteStopType.START
                                false -> RouteStopType.DESTINATION
                            },
                            mode = TravelMode.DRIVING
                        )
                    )
                    selectedIndex.value = destinations.lastIndex
                }

                // Only update the stop when coordinates, the stop itself and an address are all present.
                val updated = run {
                    val latitude = locationState.value?.first ?: return@run null
                    val longitude = locationState.value?.second ?: return@run null
                    val current = destinations.getOrNull(selectedIndex.value) ?: return@run null
                    val address = addressState.value ?: return@run null
                    current.copy(
                        latitude = latitude,
                        longitude = longitude,
                        address = address
                    )
                }
                updated?.let {
                    destinations[selectedIndex.value] = it
                }

                // The sheet closes and changedFlag is set even when the stop was not updated.
                sheetVisible.value = false
                changedFlag.value = true
            }
            is ViewState.Retry -> {
                // The local property delegates to geocoder, so the assignment writes
                // ConnectionLoading through the delegate's setValue.
                var connectionState by geocoder
                connectionState = ConnectionLoading(Unit)
            }
        }
    }

}
