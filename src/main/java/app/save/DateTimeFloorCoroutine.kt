package app.save

import androidx.compose.runtime.MutableState as i0_2
import kotlinx.coroutines.CoroutineScope as J_2
import java.time.LocalDate
import java.time.LocalTime

class DateTimeFloorCoroutine(val date: i0_2<LocalDate>, val minDate: i0_2<LocalDate>, val time: i0_2<LocalTime>, val minTime: i0_2<LocalTime>) : suspend (J_2) -> Unit {
    override suspend fun invoke(scope: J_2) {
        // Moves the date and time down to the given bound when they are not before it.
        if (!(this.date.value as LocalDate).isBefore(this.minDate.value as LocalDate)) {
            this.date.value = this.minDate.value as LocalDate
            // The time is checked only after the date moved: with a bound of 08:00, 09:00 becomes
            // 08:00 and 07:30 is kept.
            if (!(this.time.value as LocalTime).isBefore(this.minTime.value as LocalTime)) {
                this.time.value = this.minTime.value as LocalTime
            }
        }
    }
}
