package app.activity2

import app.data.models.Activity2
import app.data.models.ActivityState
import arrow.core.raise.Raise
import java.util.Date

class ActivityUpdateLambda(
    private val newState: ActivityState,
    private val variant: Int
): (Raise<*>, Activity2) -> Activity2 {
    override fun invoke(
        raise: Raise<*>,
        activity: Activity2
    ): Activity2 {
        // Variant 0 also stamps statusDate with the current time. Any other value changes status
        // only.
        return when (variant) {
            0 -> activity.copy(
                status = newState,
                statusDate = Date()
            )
            else -> activity.copy(
                status = newState
            )
        }
    }
}
