/*
 * Suspend block that subscribes the owning screen to its view model's event stream. Each event is
 * handed to an EventCollector created with the owner and the value 5. The block treats collection
 * as never finishing normally.
 */
package app.features.starttracking

import app.settings.ui.EventCollector
import app.flow.EventFlow
import kotlin.KotlinNothingValueException
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2

class ShowScreenLambda(
    val owner: StartTrackingViewModel2,
    prev: Continuation<Any?>?
) : SuspendLambda(2, prev), Function2<Any?, Any?, Any?> {
    var label: Int = 0

    /**
     * Starts a copy bound to the given continuation. It reports COROUTINE_SUSPENDED to the caller
     * whatever that start returned.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        (create(p1, p2 as Continuation<*>) as ShowScreenLambda).invokeSuspend(Result.success(Unit))
        return COROUTINE_SUSPENDED
    }

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, prev: Continuation<*>): Continuation<Unit> {
        return ShowScreenLambda(owner, prev as Continuation<Any?>)
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val coroutineSuspended = COROUTINE_SUSPENDED
        when (this.label) {
            0 -> {
                result.getOrThrow()
                // The events stream is read when the block starts. label becomes 1 before collect,
                // so a resume lands in state 1, and this state always reports suspension.
                val events = owner.viewModel.eventModel.events
                val eventCollector = EventCollector(owner, 5)
                this.label = 1
                EventFlow.collect(events, eventCollector, this)
                return coroutineSuspended
            }
            1 -> {
                // A resume can only rethrow a collection failure. If no exception is thrown,
                // execution falls through to the KotlinNothingValueException below, because
                // collect is treated as returning no value.
                result.getOrThrow()
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        throw KotlinNothingValueException()
    }
}
