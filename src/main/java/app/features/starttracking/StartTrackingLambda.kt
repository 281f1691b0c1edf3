/*
 * Suspend block that sends one StartTrackingEvent into the view model's eventModel and finishes
 * with Unit once send completes.
 */
package app.features.starttracking

import com.belvitra.features.start.StartTrackingViewModel
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2

class StartTrackingLambda(
    val model: StartTrackingViewModel,
    val event: StartTrackingEvent,
    prev: Continuation<Any?>?
) : SuspendLambda(2, prev), Function2<Any?, Any?, Any?> {
    var label: Int = 0

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // create keeps the model and event and binds the copy to the continuation passed as the
        // second argument.
        return (create(p1, p2 as Continuation<*>) as StartTrackingLambda).invokeSuspend(Result.success(Unit))
    }

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, prev: Continuation<*>): Continuation<Unit> {
        return StartTrackingLambda(model, event, prev as Continuation<Any?>)
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val coroutineSuspended = COROUTINE_SUSPENDED
        when (this.label) {
            // label is set to 1 before send, so a resume after suspension goes to state 1. If send
            // completes at once, the block returns Unit without suspending.
            0 -> {
                result.getOrThrow()
                val eventModel = model.eventModel
                this.label = 1
                if (eventModel.send(event, this) === coroutineSuspended) {
                    return coroutineSuspended
                }
            }
            // Reached on resume after send suspended. A failure from send is rethrown here.
            1 -> {
                result.getOrThrow()
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }
}
