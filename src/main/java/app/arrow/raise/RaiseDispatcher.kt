/*
 * Forwards raise and bind to its owning RaiseScope, casting the error according to kind first;
 * ensure and ensureNotNull call raise with null when their check fails.
 */
package app.arrow.raise

import arrow.core.Either

class RaiseDispatcher(
    val owner: RaiseScope,
    val kind: Int,
) : ResultHandler {
    override fun raise(error: Any?): Nothing {
        if (kind == 0) owner.raise(error as Void?)
        else owner.raise(error as Throwable)
    }

    override fun bind(receiver: Either<Any?, Any?>): Any? = owner.bind(receiver)

    fun ensure(condition: Boolean) {
        if (!condition) raise(null)
    }

    fun ensureNotNull(value: Any?) {
        if (value == null) raise(null)
    }
}
