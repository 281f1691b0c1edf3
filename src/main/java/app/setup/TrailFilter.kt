/*
 * Produces a waypoint list for one of three kinds: kind 1 merges the incoming waypoints with the
 * held items and sorts the result with KeyComparator(7), while every other kind returns the held
 * items unchanged.
 */
package app.setup

import app.data.models.Waypoint
import app.helpers.KeyComparator

internal class TrailFilter(
    private val kind: Int,
    private val items: List<Waypoint>
) : (List<Waypoint>) -> List<Waypoint> {
    override fun invoke(waypoints: List<Waypoint>): List<Waypoint> {
        when (kind) {
            0 -> {
                return items
            }
            1 -> {
                val all: List<Waypoint> = waypoints + items
                return all.sortedWith(KeyComparator(7))
            }
            else -> {
                return items
            }
        }
    }
}
