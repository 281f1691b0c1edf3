/*
 * Narrows StateSource so that getState() is typed as a flow of Activity2 values.
 */
package app.activity;

public interface ActionSource extends StateSource {
    @Override
    kotlinx.coroutines.flow.StateFlow<app.data.models.Activity2> getState();
}
