/*
 * Handles one value with a continuation and returns the step's result.
 */
package app.flow2;

public interface SuspendableStep {
    Object handle(Object obj, EventCallbackContinuation eventCallbackContinuation);
}
