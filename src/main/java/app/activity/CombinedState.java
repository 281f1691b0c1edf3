package app.activity;

import app.flow.StateFlowFactory;
import app.setup.SaveScreenLambda;
import app.settings.ui.ConfigurableLambda;
import kotlinx.coroutines.Dispatchers;
import ec.J_2;

/**
 * State built by StateFlowFactory rather than the combine used by sibling classes.
 */
public final class CombinedState implements FlowProvider {
    public final hc.u0 flow;

    public CombinedState(ResumeSource resumeSource, ResumeState resumeState,
                         RefreshingStore refreshingStore, J_2 scope,
                         ConfigurableLambda configurable) {
        // Runs SaveScreenLambda on the default dispatcher. Its last argument is 1, and it
        // reads refreshing, resume and configurable inputs.
        this.flow = StateFlowFactory.create(scope, Dispatchers.getDefault(),
                new SaveScreenLambda(refreshingStore, resumeState, resumeSource, configurable, 1));
    }

    @Override
    public hc.u0 getState() {
        return this.flow;
    }
}
