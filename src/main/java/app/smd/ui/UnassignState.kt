package app.smd.ui

import app.state.ConnectionState
import app.data.models.SharedMobileDevice
import app.data.models.User

data class UnassignState(
    val sharedMobileDevice: SharedMobileDevice?,
    val user: User?,
    val unassign: ConnectionState,
    public val perform: (Any) -> Unit,
) {
    /** The unassign request, as the screen reads it. */
    val state: ConnectionState get() = unassign

    /** Asks again to unassign the device (the action's input is Unit). */
    fun retry() = perform(Unit)

    /**
     * Prints under the name "State", and perform shows as its function object.
     */
    override fun toString(): String =
        "State(sharedMobileDevice=$sharedMobileDevice, user=$user, unassign=$unassign, perform=$perform)"
}
