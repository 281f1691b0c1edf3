/*
 * Second resume state for SuspendTransform.transform. It stores the incoming result and re-enters
 * transform, passing itself as the continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.tracking

import app.flow.SuspendTransform
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class BoundInvokeContinuationSecond(val owner: SuspendTransform, completion: Continuation<Any?>?) : ContinuationImpl(completion) {
 var label: Int = 0
 var result: Any? = null
 override fun invokeSuspend(result: Result<Any?>): Any? {
  this.result = result
  // ORing in Integer.MIN_VALUE keeps the low bits and makes label negative; for example, label 1
  // becomes -2147483647.
  label = label or Integer.MIN_VALUE
  return owner.transform(null, this)
 }
}
