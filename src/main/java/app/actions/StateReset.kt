/*
 * Calls b() on the held r_2 instance when run.
 */
package app.actions

import T0.r_2

internal class StateReset(private val stateHolder: r_2) {
    fun run(): Unit = stateHolder.b()
}
