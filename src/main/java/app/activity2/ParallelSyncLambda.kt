/*
 * Runs the event send and the contact fetch at the same time on the given dispatcher, then passes
 * each result to its repository through ResultListMapper. Mode 0 is used for the trail result and
 * mode 1 for the contacts list.
 */
package app.activity2

import arrow.core.raise.Raise
import com.belvitra.core.data.endpoints.Success
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

class ParallelSyncLambda(val scope: CoroutineDispatcher, val tracker: ActivityTracker, val sendActivityEventBlock: Raise<DomainError>, val doof: Long, val activityFetchBlock: Raise<DomainError>, val trip: Long) {
    suspend operator fun CoroutineScope.invoke() {
        // Both requests run concurrently on the given dispatcher
        val (blah1, blah2) = awaitAll(
            async(scope) {
                with(SendActivityEventLambda(doof, sendActivityEventBlock, tracker.trailRepository)) {
                    invoke()
                }
            },
            async(scope) {
                with(ActivityFetchLambda(trip, activityFetchBlock, tracker)) {
                    invoke()
                }
            })

        // awaitAll waits for both tasks, and a failure in either one fails this call before any
        // repository is touched. The cast expects the send branch to return a Success.
        tracker.trailRepository.runWith(ResultListMapper(blah1 as Success<*>, 0x00))

        tracker.selectedContactsRepository.runWith(ResultListMapper(blah2 as List<*>, 0x01))
    }
}
