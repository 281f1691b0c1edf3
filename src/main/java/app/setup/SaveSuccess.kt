/*
 * Setup event carrying the activity returned by a successful save.
 */
package app.setup

import app.data.models.Activity2

internal data class SaveSuccess(val activity: Activity2) : SetupEvent {
    override fun toString(): String = "OnSaveSuccess(activity=$activity)"
}
