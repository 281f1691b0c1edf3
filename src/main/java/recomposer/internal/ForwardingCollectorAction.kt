package recomposer.internal

import C0.J0_2
import C0.c0_2
import ec.J_2

/** Suspending block that hands its scope and [target] to [runner]. */
class ForwardingCollectorAction(
    val runner: J0_2,
    val target: c0_2
) : suspend (J_2) -> Unit {
    override suspend fun invoke(scope: J_2) {
        // Passes the scope and target to runner.d unchanged.
        runner.d(scope, target)
    }
}
