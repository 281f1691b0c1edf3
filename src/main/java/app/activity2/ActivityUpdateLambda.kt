package app.activity2

import app.data.models.Activity2
import app.data.models.ActivityState

class ActivityUpdateLambda(
    private val newState: ActivityState,
    private val variant: Int
): (Activity2) -> Activity2 {
    override fun invoke(
        activity: Activity2
    ): Activity2 {
        // Activity2 keeps no status date, so every variant changes the status only.
        return when (variant) {
            0 -> activity.copy(
                _status = newState
            )
            else -> activity.copy(
                _status = newState
            )
        }
    }
}
