/*
 * When run, calls c() on the stored I1_2; the scope argument is unused.
 */
package app.tracking.ui

import kotlinx.coroutines.CoroutineScope
import s0.I1_2

class AlertStopJob(
    private val alertController: I1_2,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) { alertController.c() }
}
