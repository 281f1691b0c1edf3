/*
 * Loads the supervisors screen data and turns the outcome into a LoadState. One RaiseScope is
 * created and used as the raise scope for both fetches. The load runs inside coroutineScope, so it
 * returns only after both children finish. An AbortException becomes an ErrorResult carrying the
 * unwrapped Error, and any other throwable is logged and rethrown. Every path resets the scope
 * first.
 */
package supervisors.ui

import app.activity.AbortHandler
import app.state.ErrorResult
import app.state.LoadState
import app.state.SuccessResult
import app.arrow.raise.AbortException
import app.arrow.raise.RaiseScope
import app.util.ErrorLogger
import arrow.core.Either
import com.belvitra.core.data.endpoints.Error
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope

class LoadSupervisorsLambda(private val dependencies: SupervisorDependencies) {
    suspend operator fun invoke(isRefresh: Boolean): LoadState {
        val scope = RaiseScope()
        val result: Either<Error, Unit> = try {
            coroutineScope {
                LoadScreenDataLambda(Dispatchers.Default, scope, isRefresh, dependencies, scope, isRefresh).invoke(this)
            }
            scope.reset()
            Either.Right(Unit)
        } catch (e: AbortException) {
            scope.reset()
            val error = AbortHandler.unwrapExpected<Error>(e, scope)
            Either.Left(error)
        } catch (e: Throwable) {
            scope.reset()
            ErrorLogger.log(e)
            throw e
        }

        return when (result) {
            is Either.Right -> SuccessResult
            is Either.Left -> ErrorResult(result.value)
        }
    }
}
