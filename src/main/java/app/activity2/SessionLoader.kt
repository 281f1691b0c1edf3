/*
 * Updates an Activity2 through the user repository and, on success, records the NPS prompt flag
 * and starts a ProfileSyncTask with the returned data; the update result is returned unchanged.
 */
package app.activity2

import app.activity.ActionSource
import app.activity.BaseRequestHandler
import app.activity.UserRepository
import app.activity.UserRepositoryImpl
import app.auth.storage.AuthTokenStore
import app.data.models.Activity2
import arrow.core.Either
import arrow.core.map

class SessionLoader(
    val userRepository: UserRepository,
    val currentTaskRepository: ActionSource,
    val ghsPreferences: AuthTokenStore
) {

    suspend fun loadSession(activity2: Activity2): Either<Any?, Activity2> {
        // The cast requires a UserRepositoryImpl, and any other implementation throws
        // ClassCastException here.
        val result = (userRepository as UserRepositoryImpl).update(activity2).map { it.data }
        if (result is Either.Right) {
            val activity22 = result.value
            val userNpsData = activity22.userNpsData
            // The NPS prompt is shown only when the server explicitly asks for it
            val z = userNpsData != null && userNpsData.shouldShowNpsPrompt
            // A null userNpsData writes false, clearing any earlier flag.
            ghsPreferences.showNpsPrompt = z
            (currentTaskRepository as BaseRequestHandler).runWith(ProfileSyncTask(activity22, 0))
        }
        return result
    }
}
