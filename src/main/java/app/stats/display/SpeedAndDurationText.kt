/*
 * Composable lambda that shows two labelled rows for an elapsed time in millis: average speed over
 * the fixed distanceMeters, and total time. The millis argument goes through composer.e to set its
 * changed bits before the skip test.
 */
package app.stats.display

import C0.q_2
import app.ui5.SummaryComposables
import java.text.DecimalFormat
import java.util.Locale
import kotlin.jvm.functions.Function3
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class SpeedAndDurationText(
    val distanceMeters: Float,
    val decimalFormat: DecimalFormat,
) : Function3<Long, q_2, Int, Unit> {
    override fun invoke(millis: Long, composer: q_2, changed: Int) {
        var dirty = changed
        if ((dirty and 6) == 0) {
            dirty = dirty or if (composer.e(millis)) 4 else 2
        }
        if ((dirty and 0x13) == 18 && composer.G()) {
            composer.T()
        } else {
            SummaryComposables.showTwoLabels(
                "Avg Speed",
                millis.toDuration(DurationUnit.MILLISECONDS).toLong(DurationUnit.SECONDS).let {
                    // Only whole seconds count, so any time under 1000 ms shows "0 m/s" instead of
                    // dividing by zero.
                    if (it == 0L) {
                        "0 m/s"
                    } else {
                        // Below 10 km/h the speed is shown in m/s
                        (distanceMeters / it).let {
                            // Multiplying m/s by 3.6 gives km/h; e.g. 1000 m in 600 s is 6 km/h
                            // and shows m/s, while 5000 m in 1200 s is 15 km/h.
                            if (it * 3.6 < 10.0) decimalFormat.format(it) + " m/s"
                            else decimalFormat.format(it * 3.6) + " km/h"
                        }
                    }
                },
                composer,
                6,
            )
            // toComponents splits off days, so 90061000 ms (1 day, 1:01:01) shows 01:01:01.
            SummaryComposables.showTwoLabels(
                "Total time",
                millis.toDuration(DurationUnit.MILLISECONDS).toComponents { _, hours, minutes, seconds, _ ->
                    String.format(
                        Locale.getDefault(),
                        "%02d:%02d:%02d",
                        hours,
                        minutes,
                        seconds,
                    )
                },
                composer,
                6,
            )
        }
    }
}
