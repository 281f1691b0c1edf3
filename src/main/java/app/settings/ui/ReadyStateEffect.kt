/*
 * A coroutine body that checks the repository's readyState once when it runs. Only if that state
 * equals CancelAction does it send ActivitiesEndpoint through the repository's onEvent.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.settings.ui

import app.coroutines.LaunchScope
import app.flow.CancelAction
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * Sends [ActivitiesEndpoint] once the repository is in the [CancelAction] state.
 */
class ReadyStateEffect(
    @JvmField val repository: EventRepository,
    continuation: Continuation<Any?>?,
) : SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        // Each launch gets a fresh instance that carries the same repository and is bound to the
        // new completion.
        return ReadyStateEffect(repository, completion as Continuation<Any?>)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as LaunchScope, p2 as Continuation<*>) as ReadyStateEffect).invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // A failed resume result is rethrown here, before the state check.
        result.getOrThrow()
        val repository = repository
        if (repository.readyState == CancelAction) {
            repository.onEvent.invoke(ActivitiesEndpoint)
        }
        return Unit
    }
}
