/*
 * Takes two values and a continuation and returns the reduced result.
 */
package app.flow2;

public interface Reducer {
    Object reduce(Object obj, Object obj2, EventFlowContinuation eventFlowContinuation);
}
