/*
 * Loads GPS devices inside a Raise<Error> context: offline it calls fetchWithTimeout with the
 * repository's own timeout, online it calls fetchCapped, and bind raises any failed result as an
 * Error.
 */
package app.calnolin.ui

import arrow.core.raise.Raise
import com.belvitra.core.data.endpoints.Error
import kotlinx.coroutines.CoroutineScope

class EitherFetch(
    private val raise: Raise<Error>,
    private val online: Boolean,
    private val tc: TripCoordinator
) {
    suspend operator fun invoke(scope: CoroutineScope) = with(raise) {
        when (online) {
            false -> tc.gpsDevicesRepository.fetchWithTimeout(tc.gpsDevicesRepository.timeout)
            true -> tc.gpsDevicesRepository.fetchCapped()
        }.bind()
    }
}
