/*
 * Holds the resume state for a suspended call into the messaging service's handleTaskUpdate. Each
 * resume records the result and re-enters that function with this object as its continuation.
 */
package app.di

import com.belvitra.GHSFirebaseMessagingService
import kotlin.coroutines.jvm.internal.ContinuationImpl

class ServiceContinuation(
    val service: GHSFirebaseMessagingService,
    prev: ContinuationImpl
) : ContinuationImpl(prev) {
    var serviceRef: GHSFirebaseMessagingService? = null
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The sign bit of label is set before re-entry. On that call handleTaskUpdate receives
        // null for the task and this continuation in place of a new one.
        this.label = this.label or Int.MIN_VALUE
        return GHSFirebaseMessagingService.handleTaskUpdate(service, null, this)
    }
}
