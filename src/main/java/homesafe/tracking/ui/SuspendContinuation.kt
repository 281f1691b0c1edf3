package homesafe.tracking.ui

import io.sentry.android.core.internal.util.c_2
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Continuation state for the suspending c_2.q call; ContinuationImpl is internal to the stdlib.
@Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
class SuspendContinuation(
  @JvmField val owner: c_2,
  impl: Continuation<Any?>?
) : ContinuationImpl(impl) {
  var result: Result<Any?> = Result.success(null)
  @JvmField var label = 0

  /**
   * Resumption re-enters q with this object; setting label's sign bit marks the call as resumed
   * rather than fresh.
   */
  override fun invokeSuspend(result: Result<Any?>): Any? {
    this.result = result
    label = label or Int.MIN_VALUE
    return owner.q(null, this)
  }
}
