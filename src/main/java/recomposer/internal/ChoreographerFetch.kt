package recomposer.internal

import android.view.Choreographer
import ec.J_2

/** Suspending block that returns the calling thread's [Choreographer]. */
class ChoreographerFetch : suspend (J_2) -> Choreographer {
    /**
     * Choreographer is per thread, and the calling thread must have a Looper.
     */
    override suspend fun invoke(scope: J_2): Choreographer =
        Choreographer.getInstance()
}
