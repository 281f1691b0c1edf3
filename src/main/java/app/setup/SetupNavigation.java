/*
 * Sends exactly one navigation event to onNavigate on each invoke, picked from the variant and the
 * form state, then returns Unit.a.
 */
package app.setup;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SetupNavigation implements Function0 {
    public final int variant;
    public final ActivityFormState state;
    public final Function1 onNavigate;

    public SetupNavigation(ActivityFormState state, Function1 onNavigate, int variant) {
        this.variant = variant;
        this.state = state;
        this.onNavigate = onNavigate;
    }

    @Override
    public final Object invoke() {
        int variant = this.variant;
        Function1 onNavigate = this.onNavigate;
        ActivityFormState activityFormState = this.state;
        switch (variant) {
            // Variant 0 goes to the site search route when no site is set, and to the site route
            // otherwise.
            case 0:
                if (activityFormState.site == null) {
                    onNavigate.invoke(new NavigateEvent("setup/site/search"));
                } else {
                    onNavigate.invoke(new NavigateEvent("setup/site"));
                }
                return Unit.a;
            // Every variant other than 0 lands here, negatives included. Here assessRisk picks
            // RiskAssessmentEvent.INSTANCE over the plan route.
            default:
                if (activityFormState.assessRisk) {
                    onNavigate.invoke(RiskAssessmentEvent.INSTANCE);
                } else {
                    onNavigate.invoke(new NavigateEvent("setup/plan"));
                }
                return Unit.a;
        }
    }
}
