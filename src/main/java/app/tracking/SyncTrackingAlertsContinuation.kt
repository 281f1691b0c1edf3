/*
 * Holds the resume state for SyncTrackingAlertsWorker.doWork. Besides label and result, it carries
 * input and alert slots. On resume it saves the result, marks label negative and re-enters doWork
 * with itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.tracking

import app.data.models.GhsTrackingAlert
import com.belvitra.tracking.SyncTrackingAlertsWorker
import kotlin.coroutines.jvm.internal.ContinuationImpl

class SyncTrackingAlertsContinuation(val worker: SyncTrackingAlertsWorker, completion: ContinuationImpl?) : ContinuationImpl(completion) {
 var label: Int = 0
 var result: Any? = null
 var input: Any? = null
 var alert: GhsTrackingAlert? = null
 override fun invokeSuspend(result: Result<Any?>): Any? {
  this.result = result
  label = label or Integer.MIN_VALUE
  return worker.doWork(this)
 }
}
