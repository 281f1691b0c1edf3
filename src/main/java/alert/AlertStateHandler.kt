package alert

import alert.countdown.AlertState
import alert.countdown.AlertState2
import app.CurrentTaskRepository
import app.data.models.PreferredTimeType
import javax.inject.Inject
import kotlin.time.Duration

/**
 * The alert countdown's state: the first countdown event starts it from the current task (its GPS
 * device, countdown type and manual interval; the app keeps no alert resume delay, so none is
 * offered), and each one moves it on ([AlertState2.transform]). Other events leave it as it is.
 */
class AlertStateHandler @Inject constructor(private val currentTaskRepository: CurrentTaskRepository) : (Any, Any) -> Any {
    override fun invoke(state: Any, event: Any): Any {
        if (event !is AlertState) return state
        val alert = state as? AlertState2 ?: currentTaskRepository.getState().value.let { task ->
            AlertState2(null, task?.hasExternalGpsDevice ?: false, task?.countdownType ?: PreferredTimeType.COUNTDOWN, task?.manualInterval ?: Duration.ZERO, null)
        }
        return alert.transform(event)
    }
}
