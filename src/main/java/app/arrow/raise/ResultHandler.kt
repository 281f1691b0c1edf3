package app.arrow.raise

import arrow.core.Either

/** What a load raises its errors through (RaiseScope): [raise] ends it with an error, [bind] unwraps a result or raises its error. */
interface ResultHandler {
    fun raise(error: Any?): Nothing

    fun bind(receiver: Either<Any?, Any?>): Any?
}
