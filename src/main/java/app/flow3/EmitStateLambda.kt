/*
 * Builds a destination from the owner through a mapper bound to that owner, and returns the
 * destination's current value.
 */
package app.flow3

import app.dispatch2.BaseDispatcher
import app.dispatch2.CursorListMapper

public class EmitStateLambda(
    val owner: BaseDispatcher,
) {
    suspend operator fun invoke(): Any? {
        val mapper: CursorListMapper = CursorListMapper(owner, 1)
        val sink = owner.buildDestination(mapper)
        return sink.value
    }
}
