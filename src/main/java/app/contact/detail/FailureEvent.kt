/*
 * Event wrapping the Error from a failed repository call.
 */
package app.contact.detail

import com.belvitra.core.data.endpoints.Error

data class FailureEvent(val error: Error) : ContactDetailEvent {
    override fun toString(): String = "OnFailure(error=$error)"
}
