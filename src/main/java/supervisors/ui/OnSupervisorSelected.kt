/*
 * Supervisor event that carries a single User value.
 */
package supervisors.ui

import app.data.models.User

data class OnSupervisorSelected(val user: User) : SupervisorEvent
