/*
 * Runs source.actionSource as a BaseRequestHandler with a StateUpdater over state and 25; any
 * other source type throws ClassCastException.
 */
package app.setup.screen

import app.activity.BaseRequestHandler
import app.actions.StateUpdater
import app.runtime.ClassHolder

import C0.i0_2

class CollectThirdFlow(private val source: ClassHolder, private val state: i0_2<Any?>) {
    suspend fun run() {
        val actionSource = source.actionSource
        ((actionSource as BaseRequestHandler).runWith((StateUpdater(state, 25))))
    }
}
