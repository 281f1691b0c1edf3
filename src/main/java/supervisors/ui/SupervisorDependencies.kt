package supervisors.ui

import app.activity.PollingStore
import app.activity.ResumeState
import app.activity.StateSource
import app.data.models.CallCentre
import app.data.models.User
import com.belvitra.core.data.endpoints.Error
import kotlin.jvm.internal.MutablePropertyReference0Impl
import kotlin.reflect.KProperty

class SupervisorDependencies(
    val supervisorRepository: PollingStore<List<User>, Error>,
    val callCentreRepository: StateSource<CallCentre?, Error>,
    val teamLeaderRepository: ResumeState<List<User>, Error>
) {
    /**
     * ResetStateLambda reads index 0 as the "load" property, so this entry must stay first.
     */
    companion object {
        // Property metadata of the delegated local "load" state
        val delegatedProperties: Array<KProperty<*>> = arrayOf(
            MutablePropertyReference0Impl(SupervisorDependencies::class.java, "load", "<v#0>", 0)
        )
    }
}
