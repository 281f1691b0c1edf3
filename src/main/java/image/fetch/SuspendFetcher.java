package image.fetch;

import kotlin.coroutines.Continuation;

/**
 * An interface for loading data that returns the result using a suspending function.
 */
public interface SuspendFetcher {
    /**
     * May return the result directly, or suspend and resume through the continuation.
     */
    Object fetch(Continuation continuation);
}
