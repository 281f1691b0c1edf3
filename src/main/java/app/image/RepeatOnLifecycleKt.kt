/*
 * Suspends a coroutine until a lifecycle is started by registering an observer built from the
 * continuation.
 */
package app.image

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Suspends until [lifecycle] has reached at least [Lifecycle.State.STARTED].
 */
suspend fun repeatOnLifecycle(lifecycle: Lifecycle) {
    // Already STARTED or RESUMED returns at once, so no observer is registered.
    if (lifecycle.currentState.compareTo(Lifecycle.State.STARTED) >= 0) {
        return
    } else {
        var observer: LifecycleObserver? = null
        try {
            suspendCancellableCoroutine<Unit> { continuation ->
                val placeholder = Placeholder(continuation)
                observer = placeholder
                lifecycle.addObserver(placeholder)
            }
        } finally {
            // Runs on resume and on cancellation alike, so the observer is never left attached.
            observer?.let { lifecycle.removeObserver(it) }
        }
    }
}
