/*
 * Suspend function object that ignores its scope argument and calls b() on the stored task.
 */
package app.save

import T0.r_2
import ec.J_2

class RunTaskCoroutine(val task: r_2) : suspend (J_2) -> Unit {
    override suspend fun invoke(scope: J_2) {
        this.task.b()
    }
}
