package app.setup

import androidx.compose.runtime.snapshots.SnapshotStateList
import app.data.models.Waypoint

/**
 * Step used to select a location
 */
internal data class ChooseLocation(
    val waypoint: Waypoint?,
    val address: String?,
    override val waypoints: SnapshotStateList<Waypoint>,
    override val coordinates: Coordinates?,
    override val routes: List<Position>?,
    override val bounds: List<Position>?,
    override val perform: (ScreenEvent) -> Unit,
) : ScreenLayout {

}
