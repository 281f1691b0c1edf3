/*
 * Runs a single handleTaskUpdate call on the messaging service for one ActivityRecord as a
 * two-argument suspend block. invoke makes a fresh copy bound to the caller's continuation and
 * starts it. invokeSuspend then steps through two states keyed on label.
 */
package app.di

import app.data.models.ActivityRecord
import com.belvitra.GHSFirebaseMessagingService
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2

class ServiceMessageLambda(
    val service: GHSFirebaseMessagingService,
    val task: ActivityRecord,
    prev: Continuation<Any?>?
) : SuspendLambda(2, prev), Function2<Any?, Any?, Any?> {
    var label: Int = 0

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // create ignores the first argument. The second must be a Continuation, or the cast throws
        // before anything runs.
        return (create(p1, p2 as Continuation<*>) as ServiceMessageLambda).invokeSuspend(Result.success(Unit))
    }

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, prev: Continuation<*>): Continuation<Unit> {
        return ServiceMessageLambda(service, task, prev as Continuation<Any?>)
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val coroutineSuspended = COROUTINE_SUSPENDED
        when (this.label) {
            // Any earlier failure is rethrown first. label moves to 1 before the call, so a later
            // resume lands in state 1. COROUTINE_SUSPENDED is passed up only when handleTaskUpdate
            // itself suspended.
            0 -> {
                result.getOrThrow()
                this.label = 1
                if (GHSFirebaseMessagingService.handleTaskUpdate(service, task, this) === coroutineSuspended) {
                    return coroutineSuspended
                }
            }
            // Reached on resume after a suspension. getOrThrow surfaces an exception raised by
            // handleTaskUpdate; otherwise the block completes with Unit.
            1 -> {
                result.getOrThrow()
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }
}
