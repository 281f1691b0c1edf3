package app.session2

import app.alert.ActionDispatcher
import app.request.SessionFactory
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.runInterruptible
import kotlinx.coroutines.sync.Semaphore

// Gates concurrent execution.
// Acquires a semaphore permit first (queuing callers when no permit is free),
// then runs the blocking work interruptibly.
//
// The permit is always released in finally, ensuring slots reclaim even if
// the work fails.
class RequestGate(
    val client: SessionBase,
    val sessionFactory: SessionFactory,
    val semaphore: Semaphore,
    val intentHandler: ConnectionConfig,
) {
    suspend fun acquire(): GateResult {
        // Acquired outside try: if the wait is cancelled, no permit was taken and none may be
        // released.
        semaphore.acquire()
        try {
            // Cancellation interrupts the blocking work.
            return runInterruptible(EmptyCoroutineContext, ActionDispatcher(this, 23)) as GateResult
        } finally {
            semaphore.release()
        }
    }
}
