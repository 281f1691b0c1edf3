/*
 * Fetches the profile through the view model's repository, unwraps it inside the given Raise
 * context and, on success, publishes it as the organisation and flags the profile ready.
 */
package app.setup

import app.data.models.Organisation
import androidx.compose.runtime.MutableState
import arrow.core.raise.Raise
import kotlinx.coroutines.CoroutineScope

/** Refreshes the profile through the view model's repository and binds the result. */
class ProfileRefreshAction(
    private val viewModel: ProfileViewModel,
    private val ensuring: Raise<Any?>,
    private val refresh: Boolean,
    private val profileReady: MutableState<Boolean>,
    private val organisation: MutableState<Organisation?>
) {
    suspend operator fun invoke(scope: CoroutineScope): Any? = with(ensuring) {
        val repository = viewModel.repository
        // The refresh flag chooses fetchCapped; otherwise the fetch is bounded by the repository's
        // own timeout.
        val refreshed = if (refresh) repository.fetchCapped() else repository.fetchWithTimeout(repository.timeout)
        // On failure bind raises through the context, so neither state below is changed.
        val profile = refreshed.bind()
        // The organisation is set before the ready flag, so a reader that sees ready also sees the
        // value.
        organisation.value = profile
        profileReady.value = true
        profile
    }
}
