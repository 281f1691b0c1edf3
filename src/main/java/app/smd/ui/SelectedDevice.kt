/*
 * Wraps one shared mobile device as a selection item whose text form is
 * `Select(sharedMobileDevice=...)`.
 */
package app.smd.ui

import app.data.models.SharedMobileDevice

data class SelectedDevice(val sharedMobileDevice: SharedMobileDevice) : SelectionItem {
    override fun toString() = "Select(sharedMobileDevice=$sharedMobileDevice)"
}
