/*
 * Calls the existence check on the home-safe API and turns the outcome into a button type: success
 * gives OK, and API errors are mapped from their status code.
 */
package app.activity

import app.api.HomeSafeApi
import app.endpoints.Endpoint
import app.endpoints.Endpoints
import app.network.ApiError
import app.network.SuccessResult
import arrow.core.Either
import arrow.core.recover
import com.belvitra.core.data.endpoints.Error

class CheckExistsLambda(val endpoint: Endpoint) : suspend () -> Either<Error, SuccessResult> {
    override suspend fun invoke(): Either<Error, SuccessResult> {
        val homeSafeApi = Endpoints.obtain(endpoint) as HomeSafeApi
        return homeSafeApi.checkExists()
            .map { SuccessResult(ButtonType.OK) }
            .recover { error ->
                // Only API errors are turned into a status; any other error is raised again
                if (error !is ApiError) raise(error)
                // A 503 status gives MAINTENANCE; any other status, such as 500 or 404, gives
                // EXPERIENCING_ISSUES.
                val buttonType = if (error.statusCode == 503) {
                    ButtonType.MAINTENANCE
                } else {
                    ButtonType.EXPERIENCING_ISSUES
                }
                SuccessResult(buttonType)
            }
    }
}
