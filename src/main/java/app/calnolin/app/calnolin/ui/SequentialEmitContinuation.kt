package app.calnolin.ui

import app.CurrentTaskRepository
import app.activity.ActionSource
import app.activity.SessionStore
import app.data.models.GpsDevice
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/** The GPS device selector's choice: onto the current activity, then remembered (StateMapper's kinds 0 and 1, written out). */
class SequentialEmitContinuation(val source: ActionSource, val sink: SessionStore) : (Any?, Any?) -> Any? {
    suspend fun emit(item: GpsDevice?) {
        (source as CurrentTaskRepository).runWith { it?.copy(externalGPSDeviceID = item?.deviceID) }
        sink.runWith { it.copy(lastSelectedGPSDevice = item) }
    }

    /** [emit] as compiled code calls a suspending lambda: the item and the caller's continuation. */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(item: Any?, continuation: Any?): Any? =
        suspend { emit(item as GpsDevice?) }.startCoroutineUninterceptedOrReturn(continuation as Continuation<Unit>)
}
