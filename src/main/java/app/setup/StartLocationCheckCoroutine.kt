/*
 * Starts the owner's location loader only when the capped loading flag reads SuccessResult and
 * locationState holds no value yet; otherwise it does nothing.
 */
package app.setup

import C0.i0_2
import app.data.models.Activity2

class StartLocationCheckCoroutine(private val owner: ProfileViewModel2,
    private val holder: ComposeStateHolder, private val locationState: i0_2<Activity2?>) {
    suspend operator fun invoke() {
        if (holder.getValue(null, ProfileViewModel2::isLoadingCapped) ==
                SuccessResult && locationState.value == null) owner.startLocationLoader.w()
    }
}
