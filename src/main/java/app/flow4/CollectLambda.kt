/*
 * Runs the source's flow through a collector holding a fresh list, the target and 0.
 */
package app.flow4

import C0.i0_2

internal class CollectLambda(private val source: EventSource, private val target: i0_2<FlightEvent?>) {
    suspend fun invoke() {
        val list = ArrayList<FlightEvent>()
        source.flow().collect(EventCollector(list, target, 0))
    }
}
