package app.forms

import C0.i0_2
import C0.o0_2
import ec.J_2
import ec.V_2

/**
 * While [isRunning] reads true, reports the milliseconds elapsed since [startMillis] to
 * [onTick] and then waits one second before checking again.
 *
 * @param startMillis `System.currentTimeMillis` value the elapsed time is measured from
 * @param isRunning flag checked before each tick; the loop exits once it reads false
 * @param onTick receives the elapsed milliseconds
 */
suspend fun J_2.ElapsedTimeLoop(
    startMillis: Long,
    isRunning: i0_2,
    onTick: o0_2
) {
    // The flag is read before the first tick, so onTick is never called if it is already false on
    // entry.
    while (isRunning.value as Boolean) {
        // Wall-clock difference, which can jump or go negative if the system clock is changed.
        val elapsed = System.currentTimeMillis() - startMillis
        onTick.g(elapsed)
        V_2.b(1000L)
    }
}
