/*
 * Runs both list fetches on Dispatchers.IO inside an either block, sharing one Raise and one
 * online flag, and folds the outcome into ErrorResult or SuccessResult.
 */
package app.calnolin.ui

import app.state.ErrorResult
import app.state.SuccessResult
import arrow.core.raise.either
import com.belvitra.core.data.endpoints.Error
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope

internal class SafeRunner(
    private val tc: TripCoordinator,
) {
    suspend operator fun invoke(online: Boolean) = either<Error, Unit> {
        coroutineScope {
            LoadAllScreens(Dispatchers.IO, this@either, online, tc, this@either, online)(this)
        }
    }.fold({ ErrorResult(it) }) { SuccessResult }
}
