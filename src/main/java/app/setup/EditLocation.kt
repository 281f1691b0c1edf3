/*
 * Holds the state for the step that edits one existing waypoint, together with the shared waypoint
 * list, map coordinates, route and bounds positions, and the callback that forwards screen events.
 */
package app.setup

import androidx.compose.runtime.snapshots.SnapshotStateList
import app.data.models.Waypoint

/**
 * Step used to edit location
 */
internal data class EditLocation(
    val waypoint: Waypoint,
    override val waypoints: SnapshotStateList<Waypoint>,
    override val coordinates: Coordinates?,
    override val routes: List<Position>?,
    override val bounds: List<Position>?,
    override val perform: (ScreenEvent) -> Unit,
) : ScreenLayout {
    /**
     * Replaces the generated data-class text so the output is labelled Edit rather than with the
     * class name.
     */
    override fun toString(): String =
        "Edit(waypoint=$waypoint, waypoints=$waypoints, coordinates=$coordinates, routes=$routes, bounds=$bounds, perform=$perform)"
}
