/*
 * A single-method contract for exposing a StateFlow through getState(), which both the stores and
 * the state holders here implement.
 */
package app.activity;

public interface FlowProvider {
    kotlinx.coroutines.flow.StateFlow getState();
}
