/*
 * Puts the app into the panic activity state, then watches WorkManager's unique "panic" work,
 * passing its WorkInfo lists through WorkInfoFlow to a PanicWorkCollector given this checker and
 * the context.
 */
package app.panic

import android.content.Context
import androidx.work.WorkManager
import app.alert.AlertNotifier
import app.collectors.PanicWorkCollector
import app.data.models.ActivityState
import app.ui5.PanicScheduler
import app.workers.WorkInfoFlow
import kotlinx.coroutines.flow.catch

class PanicStatusChecker(val context: Context) {

    internal val alertNotifier: AlertNotifier by lazy { AlertNotifier(context) }

    /** Marks the panic state, then follows the unique "panic" work until its flow ends. */
    suspend fun checkPanicWork() {
        PanicScheduler.schedulePanic(context, ActivityState.PANIC)

        val workInfos = WorkManager.getInstance(context).getWorkInfosForUniqueWorkFlow("panic")
        // The empty catch ends collection quietly on an upstream error rather than throwing to the
        // caller.
        WorkInfoFlow(workInfos, 0)
            .catch { }
            .collect(PanicWorkCollector(1, this, context))
    }
}
