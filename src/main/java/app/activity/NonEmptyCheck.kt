/*
 * Answers whether the source holds any data by running a query limited to one record and checking
 * that the returned collection is non-empty.
 */
package app.activity

import app.network.SuccessResult
import app.ui5.queryWithDefaults
import arrow.core.Either
import com.belvitra.core.data.endpoints.Error
import com.belvitra.core.data.endpoints.Success

class NonEmptyCheck(
    private val source: hc.u0
) {
    suspend operator fun invoke(): Either<Error, SuccessResult> {
        val current = hc.i0_2.l(source)
        // Either.Left results are returned unchanged, so query errors reach the caller as they
        // are.
        return when (val result = current.queryWithDefaults(limit = 1)) {
            is Either.Right -> {
                val success = result.value as Success<*>
                // Data that is not a Collection fails here with a cast exception.
                Either.Right(SuccessResult((success.data as Collection<*>).isNotEmpty()))
            }
            is Either.Left -> result
        }
    }
}
