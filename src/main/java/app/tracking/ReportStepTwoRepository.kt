/*
 * Applies StateMapper(16) to the shared current task repository, after casting it to
 * BaseRequestHandler, when launched as a coroutine.
 */
package app.tracking

import app.activity.BaseRequestHandler
import ui.image.StateMapper
import kotlinx.coroutines.CoroutineScope

public class ReportStepTwoRepository(private val repositories: TimerRepositories
) : suspend (CoroutineScope) -> Unit {
 public override suspend fun invoke(p1: CoroutineScope) {
  (repositories.currentTaskRepository as BaseRequestHandler).runWith(StateMapper(16))
 }
}
