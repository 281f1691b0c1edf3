/*
 * Supplies the home destination body. It passes its arguments to a0_2.q, remembers one
 * ActionHandler built from the activity, context and launcher, and hands it with the stored view
 * model to HomeScreen.Screen. The handler is rebuilt only when h() reports any of the three
 * changed, or when nothing was stored yet.
 */
package app.tab;

import compose.ActionHandler;

import C0.q_2;

import Y.m_2;

import android.content.Context;

import com.belvitra.features.tab.TabActivity;
import com.belvitra.home.HomeViewModel;
import com.google.android.gms.internal.play_billing.a0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

import app.launch.HomeScreen;

import W2.i_2;

import e.h_2;

/**
 * Composable route content that shows the home screen.
 */
public final class HomeRoute implements Function4 {

    /**
     * Held directly, unlike the other routes, which look their view model up from a
     * ViewModelStoreOwner at composition.
     */
    public final HomeViewModel viewModel;
    public final TabActivity activity;
    public final Context context;
    public final h_2 launcher;

    public HomeRoute(HomeViewModel viewModel, TabActivity activity,
                     Context context, h_2 launcher) {
        this.viewModel = viewModel;
        this.activity = activity;
        this.context = context;
        this.launcher = launcher;
    }

    @Override
    public Object invoke(Object a, Object b, Object c, Object d) {
        final m_2 scope = (m_2) a;
        final i_2 entry = (i_2) b;
        final q_2 $composer = (q_2) c;
        a0_2.q((Number) d, scope, "$this$composable", entry, "it");
        final HomeScreen homeScreen = HomeScreen.INSTANCE;

        $composer.Z(-1986797527);
        Object localObject = this.activity;
        boolean changedActivity = $composer.h(localObject);
        localObject = this.context;
        // Non-short-circuit or: every change check runs.
        changedActivity = changedActivity | $composer.h(localObject);
        localObject = this.launcher;
        boolean changedLauncher = $composer.h(localObject);
        changedActivity = changedActivity | changedLauncher;
        // The remembered handler comes from P() and is replaced, and stored again with j0, only on
        // a change or when the empty marker C0.m_2.a is returned.
        Object actionHandler = $composer.P();
        if (changedActivity || actionHandler == C0.m_2.a) {
            // The activity, context and launcher are all captured, with 16 as the last argument.
            actionHandler = new ActionHandler(this.activity, this.context, this.launcher, 16);
            $composer.j0((Object) actionHandler);
        }
        final Function1 actionHandler2 = (Function1) actionHandler;
        $composer.q(false);

        homeScreen.Screen(this.viewModel, actionHandler2, $composer, 8);
        return Unit.INSTANCE;
    }
}
