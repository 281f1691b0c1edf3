/*
 * Wraps a chosen location as an event whose equality, hash code and text all come from that
 * location alone, so two events for equal locations compare equal.
 */
package app.calnolin.ui

import app.data.models.Location2

class OnChooseLocationEvent(
    val location: Location2
) : FlowProvider {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OnChooseLocationEvent) return false

        // Only the location is compared, so events differ exactly when their locations differ.
        if (location != other.location) return false

        return true
    }

    override fun hashCode(): Int {
        return location.hashCode()
    }

    override fun toString(): String {
        return "OnChooseLocation(location=$location)"
    }
}
