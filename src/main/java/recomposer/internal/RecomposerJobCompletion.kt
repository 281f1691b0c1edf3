/*
 * Runs when the recomposer's effect job ends and builds a cause from its message and the throwable
 * through N_2.a. Under lock b, if a job c is present, it sets state r to ShuttingDown, passes the
 * cause to j, clears o and hands an n0_2 to C. If there is no job, the cause is stored in d and r
 * goes straight to ShutDown.
 */
package recomposer.internal

import A2.n0_2
import C0.B0_2
import C0.K0_2
import ec.N_2

/**
 * Completion handler of the recomposer's effect job: moves the recomposer
 * towards shutdown and records the cause.
 */
class RecomposerJobCompletion(
    val recomposer: K0_2
) : (Throwable?) -> Unit {
    override fun invoke(throwable: Throwable?) {
        val finalCause = N_2.a("Recomposer effect job completed", throwable)

        val recomposerInstance = recomposer
        synchronized(recomposerInstance.b) {
            val job = recomposerInstance.c

            if (job != null) {
                recomposerInstance.r.l(
                    null,
                    B0_2.ShuttingDown
                )
                job.j(finalCause)
                recomposerInstance.o = null
                job.C(n0_2(5, recomposerInstance, throwable))
            } else {
                recomposerInstance.d = finalCause
                recomposerInstance.r.l(
                    null,
                    B0_2.ShutDown
                )
            }
        }
    }
}
