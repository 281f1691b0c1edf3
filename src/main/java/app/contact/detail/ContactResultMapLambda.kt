/*
 * Runs a capped fetch when the input is true, or otherwise a fetch bounded by the loader's
 * timeout. A Left becomes ErrorResult carrying its value, and any Right becomes SuccessResult with
 * its value dropped.
 */
package app.contact.detail

import app.state.ErrorResult
import app.state.LoadState
import app.state.SuccessResult
import arrow.core.Either.Left
import arrow.core.Either.Right

class ContactResultMapLambda(
    private val holder: ContactLoaderHolder
) : suspend (Boolean) -> LoadState {
    override suspend fun invoke(input: Boolean): LoadState  {
        val loader = holder.loader

        val result = if(input) {
            loader.fetchCapped()

        } else {
            loader.fetchWithTimeout(loader.timeout)
        }

        return when(result) {
            is Left -> ErrorResult(result.value)
            is Right -> SuccessResult
        }

    }
}
