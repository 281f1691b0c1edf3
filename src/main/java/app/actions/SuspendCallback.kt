/*
 * Wraps a callback in a two-argument coroutine body that, when run, passes ActivityModeMapping to
 * the callback and finishes with Unit without suspending.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.actions

import app.coroutines.Scope
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

// Coroutine body that reports [ActivityModeMapping] to [callback].
class SuspendCallback(
    @JvmField val callback: Function1<Any?, Any?>,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    /**
     * Each start builds a fresh instance tied to the new completion and reuses the same callback.
     */
    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        SuspendCallback(callback, completion as Continuation<Any?>) as Continuation<Unit>

    /**
     * Casts the first argument to Scope and the second to Continuation, then runs the body at once
     * on the new instance.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1 as Scope, p2 as Continuation<*>) as SuspendCallback).invokeSuspend(Unit)

    override fun invokeSuspend(result: Any?): Any? {
        callback(ActivityModeMapping)
        return Unit
    }
}
