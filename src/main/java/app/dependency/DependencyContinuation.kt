/*
 * A coroutine continuation whose mutable fields (iterator, maps, key, dependency node, lock and
 * label) carry state for owner.process between suspensions. On resume, invokeSuspend stores the
 * result, sets the sign bit of label while keeping its lower bits, and re-enters owner.process
 * with this same object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dependency

import app.sync.LockHandle
import kotlin.coroutines.jvm.internal.ContinuationImpl

class DependencyContinuation(@JvmField val owner: Placeholder, impl: ContinuationImpl?) : ContinuationImpl(impl) {
    @JvmField
    var iterator: Iterator<*>? = null
    @JvmField
    var entries: Map<Any?, Any?>? = null
    @JvmField
    var key: Any? = null
    @JvmField
    var result: Any? = null
    @JvmField
    var subscribers: Map<Any?, Any?>? = null
    @JvmField
    var dependency: DependencyNode? = null
    @JvmField
    var lock: LockHandle? = null
    @JvmField
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = this.label or Int.MIN_VALUE
        return owner.process(this)
    }
}
