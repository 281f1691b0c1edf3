package app.collectors

import android.content.Context
import androidx.work.WorkInfo
import app.panic.PanicStatusChecker
import kotlinx.coroutines.flow.FlowCollector

/**
 * Tells the user how a panic goes (kind 1, as PanicStatusChecker follows the panic work), in the
 * checker's alert notification: triggered while the work waits or runs, then activated, failed,
 * blocked or cancelled (the panic notifications of `app.settings.ui.ConfigurableLambda` kinds 6 to
 * 10, written out).
 */
class PanicWorkCollector(
    @Suppress("UNUSED_PARAMETER") kind: Int,
    private val checker: PanicStatusChecker,
    @Suppress("UNUSED_PARAMETER") context: Context,
) : FlowCollector<WorkInfo> {
    override suspend fun emit(value: WorkInfo) {
        val (title, text) = when (value.state) {
            WorkInfo.State.ENQUEUED, WorkInfo.State.RUNNING -> "Panic Triggered!" to "Your contacts are being alerted."
            WorkInfo.State.SUCCEEDED -> "Panic Activated!" to "Your contacts have been alerted."
            WorkInfo.State.FAILED -> "Panic Failed!" to "Your contacts have NOT been alerted."
            WorkInfo.State.BLOCKED -> "Panic Blocked!" to "Your contacts cannot been alerted."
            WorkInfo.State.CANCELLED -> "Panic Cancelled!" to "Your contacts will not be alerted."
        }
        checker.alertNotifier.showNotification(1700019386) { it.setContentTitle(title).setContentText(text) }
    }
}
