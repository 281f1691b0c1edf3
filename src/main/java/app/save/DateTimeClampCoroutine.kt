package app.save

import androidx.compose.runtime.MutableState as i0_2
import kotlinx.coroutines.CoroutineScope as J_2
import java.time.LocalDate
import java.time.LocalTime

class DateTimeClampCoroutine(val date: i0_2<LocalDate>, val maxDate: i0_2<LocalDate>, val maxTime: i0_2<LocalTime>, val time: i0_2<LocalTime>) : suspend (J_2) -> Unit {
    override suspend fun invoke(scope: J_2) {
        // Moves the date and time up to the given bound when they are not after it.
        if (!(this.date.value as LocalDate).isAfter(this.maxDate.value as LocalDate)) {
            this.date.value = this.maxDate.value as LocalDate
            // The time moves only when the date was moved and the bound is strictly later: with
            // 10:00, 09:30 becomes 10:00 and 10:30 is kept.
            if ((this.maxTime.value as LocalTime).isAfter(this.time.value as LocalTime)) {
                this.time.value = this.maxTime.value as LocalTime
            }
        }
    }
}
