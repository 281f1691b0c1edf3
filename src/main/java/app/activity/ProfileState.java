/*
 * Turns a raw flow into an eagerly started StateFlow in the given scope, with a fresh default
 * Theme as its value before the first emission.
 */
package app.activity;

import app.data.models.Theme;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;

public final class ProfileState implements FlowProvider {
    public final StateFlow flow;

    public ProfileState(CoroutineScope receiver, Flow rawFlow) {
        this.flow = FlowKt.stateIn(
                rawFlow, receiver, SharingStarted.Companion.getEagerly(), new Theme()
        );
    }

    @Override
    public StateFlow getState() {
        return this.flow;
    }

    public final Object getData() {
        // The cast holds only while the raw flow emits Theme values, because the default Theme is
        // the only other value the StateFlow can have.
        return (Theme) this.flow.getValue();
    }
}
