/*
 * Collects the channel's shared events through a collector holding a fresh list, the target and 2.
 */
package app.flow4

import C0.i0_2

internal class EmitLambda(private val source: EventChannel, private val target: i0_2<FlightEvent?>) {
    suspend fun invoke() {
        val list = ArrayList<FlightEvent>()
        source.events.collect(EventCollector(list, target, 2))
    }
}
