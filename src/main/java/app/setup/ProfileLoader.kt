/*
 * Starts the country load, the profile save and the profile refresh at the same time on one
 * dispatcher and suspends until all three finish. Each task gets its own Raise context and refresh
 * flag, while all three share the view model, and only the refresh task writes the organisation
 * and ready state.
 */
package app.setup

import app.data.models.Organisation
import androidx.compose.runtime.MutableState
import arrow.core.raise.Raise
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

/** Runs the three setup loads in parallel and waits for all of them. */
class ProfileLoader(
    private val dispatcher: CoroutineDispatcher,
    private val ensuring: Raise<Any?>,
    private val refresh: Boolean,
    private val viewModel: ProfileViewModel,
    private val fetchingFromMe: Raise<Any?>,
    private val refresh3: Boolean,
    private val taking: Raise<Any?>,
    private val refresh4: Boolean,
    private val profileReady: MutableState<Boolean>,
    private val organisation: MutableState<Organisation?>
) {
    /**
     * All three tasks are children of the given scope. awaitAll resumes only when every task is
     * done and throws as soon as any one of them fails.
     */
    suspend fun load(scope: CoroutineScope) {
        val (countries, saved, refreshed) = awaitAll(
            scope.async(dispatcher) { CountryLoader(ensuring = ensuring, refresh = refresh, viewModel = viewModel)() },
            scope.async(dispatcher) { ProfileSaver(fetchingFromMe = fetchingFromMe, refresh = refresh3, viewModel = viewModel)(this) },
            scope.async(dispatcher) {
                // This task is the one that sets the organisation and marks the profile ready.
                ProfileRefreshAction(
                    viewModel = viewModel,
                    ensuring = taking,
                    refresh = refresh4,
                    profileReady = profileReady,
                    organisation = organisation
                )(this)
            },
        )
    }
}
