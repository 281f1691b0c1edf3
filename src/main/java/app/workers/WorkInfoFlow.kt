package app.workers

import androidx.work.WorkInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.transformWhile

/**
 * A unique work as [upstream] lists it (kind 0, as PanicStatusChecker follows the panic): the
 * first work of each list (`FlowCollectWrapper` mode 0), ending once that work has finished.
 */
class WorkInfoFlow(upstream: Flow<List<WorkInfo>>, @Suppress("UNUSED_PARAMETER") kind: Int) :
    Flow<WorkInfo> by upstream.mapNotNull({ it.firstOrNull() }).transformWhile({ emit(it); !it.state.isFinished })
