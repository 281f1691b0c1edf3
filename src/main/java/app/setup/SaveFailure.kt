/*
 * Setup event carrying the error from a failed save.
 */
package app.setup

import com.belvitra.core.data.endpoints.Error

internal data class SaveFailure(val error: Error) : SetupEvent {
    override fun toString(): String = "OnSaveFailure(error=$error)"
}
