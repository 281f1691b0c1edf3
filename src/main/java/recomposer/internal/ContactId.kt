package recomposer.internal

import C0.B0_2

/** Suspending predicate that holds once the state is [B0_2.ShutDown]. */
class ContactId : suspend (B0_2) -> Boolean {
    /**
     * Used to wait until the state reaches ShutDown; every other state returns false.
     */
    override suspend fun invoke(state: B0_2): Boolean =
        state == B0_2.ShutDown
}
