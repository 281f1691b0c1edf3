/*
 * Runs a no-argument callback whose behaviour depends on kind. Kind 0 handles picking an activity
 * type, and any other kind deletes an activity. Target and argument are untyped and are cast
 * inside invoke to match kind, so a mismatched pairing throws a ClassCastException. Both branches
 * dispatch through a perform function and share dialogFlag with the caller.
 */
package setup.ui

import androidx.compose.runtime.MutableState
import app.data.models.Activity2
import app.data.models.ActivityType
import app.ui3.DeleteEvent
import app.ui3.ViewState

class ActionLambda(
    private val target: Any?,
    private val argument: Any?,
    private val dialogFlag: MutableState<Boolean>,
    private val kind: Int
) : Function0<Unit> {

    override fun invoke() {
        when (kind) {
            0 -> {
                val activityType = target as ActivityType
                val otherRisk = activityType.riskAssessment
                // an assessment with a version above 4 opens the dialog instead of setting the type
                if (otherRisk?.let { it.version <= 4 } == false) {
                    this.dialogFlag.value = true
                    return
                }
                val perform = (argument as ScreenState).perform
                perform.invoke(SetTypeAction(activityType))
            }
            else -> {
                val perform = (target as ViewState).perform
                perform.invoke(DeleteEvent(argument as Activity2))
                // The dialog closes only after the delete event has been handed to perform.
                this.dialogFlag.value = false
            }
        }
    }
}
