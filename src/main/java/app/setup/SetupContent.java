/*
 * Draws a top bar by passing three pieces built through h_2.b to P_2.c. The title piece comes from
 * MapScreenContent, the navigation icon from SetupScreenComposable variant 0 wired to onSelected,
 * and the actions from TopAppBarContent built from the form state, title, callback and both flags.
 * The title string is computed once per pass and shared by the title and the actions pieces.
 */
package app.setup;

import app.model.AppTerms;
import app.model.LocalConfig;
import app.ui5.StringResources;
import app.ui5.TypedArrayResources;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import C0.q_2;
import K0.c_2;
import K0.h_2;
import s0.P_2;

public final class SetupContent implements Function2 {
    public final boolean dismissible;
    public final boolean enabled;
    public final Function1 onSelected;
    public final ActivityFormState state;

    public SetupContent(Function1 onSelected, boolean enabled, boolean dismissible, ActivityFormState activityFormState) {
        this.onSelected = onSelected;
        this.enabled = enabled;
        this.dismissible = dismissible;
        this.state = activityFormState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        q_2 composer = (q_2) obj;
        int flags = ((Number) obj2).intValue();
        // (flags & 3) != 2 holds for flags 0, 1 or 3 and fails for 2 or 6 (6 & 3 = 2). Only when
        // it fails is G() consulted, and only when G() is also true does the else branch call T()
        // instead of drawing.
        if ((flags & 3) != 2 || !composer.G()) {
            composer.Z(-922214273);
            AppTerms terms = (AppTerms) composer.k(LocalConfig.termsKey);
            composer.q(false);
            Object[] formatArgs = {terms.activity.singular};
            // The activity term's singular form fills the format keyed 2131821201, and
            // capitalizeWords runs on the formatted result rather than on the term alone.
            String title = TypedArrayResources.capitalizeWords(StringResources.format(2131821201, formatArgs, composer));
            c_2 titleContent = h_2.b(-106955071, new MapScreenContent(title, 0), composer);
            Function1 onSelected = this.onSelected;
            c_2 navigationIcon = h_2.b(-163820417, new SetupScreenComposable(0, onSelected), composer);
            boolean dismissible = this.dismissible;
            ActivityFormState activityFormState = this.state;
            boolean enabled = this.enabled;
            P_2.c(titleContent, null, navigationIcon, h_2.b(715741878, new TopAppBarContent(activityFormState, title, onSelected, enabled, dismissible), composer), 0L, 0L, 0.0F, composer, 3462);
        } else {
            composer.T();
        }
        return Unit.a;
    }
}
