/*
 * Suspending invoke that only calls c on the held source.
 */
package app.account.ui

import s0.I1_2

class ObserverSuspendLambda(
    val source: I1_2
) {
    suspend fun invoke() {
        source.c()
    }
}
