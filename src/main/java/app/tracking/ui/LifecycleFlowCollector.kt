/*
 * Collects the check-in view model's event bus flow as a suspend lambda: invoke builds a fresh
 * instance around the activity and runs invokeSuspend, which passes the flow and the activity
 * lifecycle to Y_2.f, then calls b on the returned value with an EventCollector of kind 8 and this
 * continuation. The label field lets a later resumption skip that setup.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.tracking.ui

import app.settings.ui.EventCollector
import com.belvitra.features.tracking.CheckInActivity
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.CoroutineSingletons
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * Suspending lambda that collects the check-in view model's event flow,
 * bound to the activity's lifecycle.
 */
internal class LifecycleFlowCollector(
    val activity: CheckInActivity,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * 0 before the first run; set to 1 just before b is called, so a resumption only rethrows any
     * failure held in result.
     */
    var label: Int = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        LifecycleFlowCollector(activity, completion as Continuation<Any?>)

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (this.create(p1, p2 as Continuation<*>) as LifecycleFlowCollector)
            .invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val singletons = CoroutineSingletons.COROUTINE_SUSPENDED
        if (this.label != 0) {
            if (this.label != 1)
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            result.getOrThrow()
        } else {
            result.getOrThrow()
            val int = CheckInActivity.CHECK_IN_INIT
            val events = androidx.lifecycle.Y_2
                .f(this.activity.getCheckInViewModel().eventBus.events, this.activity.lifecycle)
            val eventCollector = EventCollector(this.activity, 8)
            this.label = 1
            // When b returns COROUTINE_SUSPENDED, that marker is passed up instead of Unit.
            if (events.b(eventCollector, this) === singletons)
                return singletons
        }
        return Unit
    }
}
