// Stand-in for R8's u3.o_2 = androidx.work.WorkManager (WorkManagerImpl): hands each call on to the
// real WorkManager. d(ctx) = getInstance, a(req) = enqueue, b(name, policy, req) = enqueueUniqueWork
// with the policy's ordinal (0 REPLACE, 1 KEEP, 2 APPEND, 3 APPEND_OR_REPLACE).
package u3

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.Operation
import androidx.work.WorkManager
import androidx.work.WorkRequest

class o_2(val workManager: WorkManager) {
    fun a(request: WorkRequest): Operation = workManager.enqueue(request)

    fun b(uniqueWorkName: String, policy: Int, request: OneTimeWorkRequest): Operation =
        workManager.enqueueUniqueWork(uniqueWorkName, ExistingWorkPolicy.entries[policy], request)

    companion object {
        @JvmStatic
        fun d(context: Context): o_2 = o_2(WorkManager.getInstance(context))
    }
}
