/*
 * Implements raise and bind by throwing AbortException, which carries the error and this scope, so
 * the running computation unwinds to whoever catches that exception. bind returns a Right's value
 * and raises a Left's value.
 */
package app.arrow.raise

import arrow.core.Either
import arrow.core.Either.Left
import arrow.core.Either.Right
import java.util.concurrent.atomic.AtomicInteger
import kotlin.NoWhenBranchMatchedException

class RaiseScope : ResultHandler {

    val state: Lazy<Any> = lazyOf(AtomicInteger(1))

    override fun raise(error: Any?): Nothing =
        if ((state.value as AtomicInteger).get() != 0) {
            throw AbortException(error, this)
        } else {
            throw IllegalStateException("'raise' or 'bind' was leaked outside of its context scope.\nMake sure all calls to 'raise' and 'bind' occur within the lifecycle of nullable { }, either { } or similar builders.\n\nSee Arrow documentation on 'Typed errors' for further information.")
        }

    override fun bind(receiver: Either<Any?, Any?>): Any? = when (receiver) {
        is Left -> raise(receiver.value)
        is Right -> receiver.value
        else -> throw NoWhenBranchMatchedException()
    }

    /**
     * After reset sets the counter to 0, any later raise or bind on this scope throws
     * IllegalStateException instead of AbortException.
     */
    fun reset() {
        (state.value as AtomicInteger).getAndSet(0)
    }
}
