/*
 * Holds the resume state for SyncCheckInsWorker.doWork. On resume it saves the result, sets the
 * top bit of label and calls doWork again with itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.tracking

import com.belvitra.tracking.SyncCheckInsWorker
import kotlin.coroutines.jvm.internal.ContinuationImpl

class SyncCheckInsContinuation(val worker: SyncCheckInsWorker, completion: ContinuationImpl?) : ContinuationImpl(completion) {
 var label: Int = 0
 var result: Any? = null
 override fun invokeSuspend(result: Result<Any?>): Any? {
  this.result = result
  label = label or Integer.MIN_VALUE
  return worker.doWork(this)
 }
}
