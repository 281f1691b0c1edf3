/*
 * Loads vehicles inside a Raise<Error> context: offline through fetchWithTimeout with the
 * repository's timeout, online through fetchCapped, with bind raising any failed result as an
 * Error.
 */
package app.calnolin.ui

import arrow.core.raise.Raise
import com.belvitra.core.data.endpoints.Error
import kotlinx.coroutines.CoroutineScope

class PreferencesFetch(
    private val raise: Raise<Error>,
    private val online: Boolean,
    private val tc: TripCoordinator
) {
    suspend operator fun invoke(scope: CoroutineScope) = with(raise) {
        when (online) {
            false -> tc.vehiclesRepository.fetchWithTimeout(tc.vehiclesRepository.timeout)
            true -> tc.vehiclesRepository.fetchCapped()
        }.bind()
    }
}
