/*
 * Runs an activity sync and reports only whether it worked, as SuccessResult or as ErrorResult
 * carrying the error.
 */
package app.account.ui

import app.data.models.Activity2
import arrow.core.Either
import com.belvitra.core.data.endpoints.Error
import status.ErrorResult
import status.SuccessResult

class TrackingFrequencyLambda(private val dependencies: CheckInDependencies) {
  public suspend operator fun invoke(it: Boolean): Any {
    // The synced Activity2 is discarded, so only success or failure reaches the caller.
    val it: Either<Error, Activity2> = dependencies.gpsEditableFlow.syncActivity()
    return when (it) {
      is Either.Right -> SuccessResult
      is Either.Left -> ErrorResult(it.value)
    }
  }
}
