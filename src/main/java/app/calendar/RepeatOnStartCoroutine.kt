/*
 * Passes the activity and a block to Y_2.m; the block launches a coroutine that collects the view
 * model's eventModel.events with EventCollector(activity, 11), and invoke suspends until Y_2.m
 * returns.
 */
package app.calendar

import com.belvitra.calendar.CalendarActivity
import app.settings.ui.EventCollector
import hc.h0_2
import androidx.lifecycle.Y_2

class RepeatOnStartCoroutine(
    val activity: CalendarActivity,
) {
    suspend operator fun invoke() {
        Y_2.m(activity) {
            // Collect the view model's events in a child coroutine
            ec.N_2.p(this, null, null, {
                h0_2.m(
                    activity.viewModel.eventModel.events,
                    EventCollector(activity, 11),
                )
            }, 3)
        }
    }
}
