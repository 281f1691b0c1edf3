/*
 * A coroutine block that calls repeatOnLifecycle(STARTED) on the ProfileActivity.
 * ProfileSyncTask(activity) therefore runs each time the activity reaches STARTED and is cancelled
 * when it drops below. invoke suspends until the lifecycle is destroyed.
 */
package app.signup.profile

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.belvitra.features.signup.ProfileActivity
import kotlinx.coroutines.CoroutineScope as J_2

class ProfileLoadCoroutine(
    private val activity: ProfileActivity,
) : suspend (J_2) -> Unit {
    override suspend fun invoke(scope: J_2) {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED, ProfileSyncTask(activity))
    }
}
