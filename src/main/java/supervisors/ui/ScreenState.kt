/*
 * Screen snapshot: load status, team leaders, call centre, and an event callback.
 */
package supervisors.ui

import app.state.LoadState
import app.data.models.CallCentre
import app.data.models.User

data class State(
    val load: LoadState,
    val teamLeaders: List<User>,
    val callCentre: CallCentre?,
    val perform: (SupervisorEvent) -> Unit
)
