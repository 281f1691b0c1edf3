package app.signup.profile

import androidx.lifecycle.Y_2
import com.belvitra.features.signup.ProfileActivity
import ec.J_2

/**
 * Ignores the coroutine scope and only passes the activity and a new ProfileSyncTask to Y_2.m.
 */
class ProfileLoadCoroutine(
    private val activity: ProfileActivity,
) : suspend (J_2) -> Unit {
    override suspend fun invoke(scope: J_2) {
        Y_2.m(activity, ProfileSyncTask(activity, null))
    }
}
