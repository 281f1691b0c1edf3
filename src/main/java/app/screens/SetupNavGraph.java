/*
 * Supplies the body of each destination in a setup navigation graph as a four-argument composable
 * lambda, and the kind given at construction picks which screen is drawn. Each call casts its
 * first three arguments to the animated content scope, the back stack entry and the composer. It
 * passes the fourth argument, the scope and the entry to a0_2.q. It then remembers an event
 * handler keyed on the nav controller, and in most branches also on the activity, and hands that
 * handler to the screen's Content. Every screen except the check screen reads the activity's
 * shared SetupViewModel. The check screen resolves its own view model from the local store owner
 * and keeps three remembered boolean dialog flags. Every branch returns Unit.
 */
package app.screens;

import recomposer.internal.Composer;
import recomposer.internal.ComposerEmpty;
import recomposer.internal.EmptyMarker;
import recomposer.internal.MutableState;
import composer.StateFactory;

import ui.Modifier;

import start.SetupStartScreen;
import app.contacts.ui.ContactsScreen;
import date.SetupDateScreen;
import search.SearchScreen;
import destination.DestinationScreen;
import location.LocationScreen;
import summary.SummaryScreen;
import check.CheckScreen;

import navigation.NavHostController;
import navigation.NavBackStackEntry;

import animation.AnimatedContentScope;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;

import com.google.android.gms.internal.play_billing.a0_2;

import com.belvitra.features.setup.ActivitySetupActivity;
import com.belvitra.setup.SetupViewModel;
import com.belvitra.setup.check.CheckViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

import components.ContentHost;
import app.ui5.ComposeViewModelKt;
import app.ui5.ComposeHelpers;

import remembering.ComposeRemember;

import lambdas.ComposableLambdas;

import app.compose2.ComposeResourcesKt;

import app.ui4.ComposeUtils;

import app.viewmodel.HiltDelegatingFactory;

import handlers.CheckEventHandler;

import extras.CreationExtras;
import extras.EmptyCreationExtras;

import ui.util.LocalViewModelStoreOwner;

public final class SetupNavGraph implements Function4 {
    /**
     * Picks the branch in invoke: 0 start, 1 contacts, 2 date, 3 search, 4 check, 5 destination, 6
     * location, and any other value the summary screen.
     */
    public final int kind;
    public final ActivitySetupActivity activity;
    public final NavHostController navController;

    /**
     * The caller chooses the kind, so one class serves every destination of the graph.
     */
    public SetupNavGraph(int i, NavHostController navHostController, ActivitySetupActivity activity) {
        kind = i;
        this.activity = activity;
        navController = navHostController;
    }

    /**
     * Always builds the check-screen lambda, kind 4.
     */
    public SetupNavGraph(NavHostController navController, ActivitySetupActivity activity) {
        kind = 4;
        this.navController = navController;
        this.activity = activity;
    }

    /**
     * Each branch runs inside the composer's current composition, so its replace groups must open
     * and close in the same order on every call for remembered slots to line up.
     */
    @Override // kotlin.jvm.functions.Function4
    public final Object invoke(Object o1, Object o2, Object o3, Object o4) {
        NavHostController navController = this.navController;
        // rememberedValue returns this marker when nothing has been stored in the slot yet, so
        // comparing against it detects the first composition.
        EmptyMarker empty = ComposerEmpty.EMPTY;
        ActivitySetupActivity activity = this.activity;
        switch (kind) {
            case 0: {
                AnimatedContentScope scope = (AnimatedContentScope) o1;
                NavBackStackEntry entry = (NavBackStackEntry) o2;
                Composer composer = (Composer) o3;
                a0_2.q((Number) o4, scope, "$this$composable", entry, "it");
                SetupStartScreen screen = SetupStartScreen.INSTANCE;
                // Only the start screen gets a modifier, built from a dimension resource read
                // through the composer.
                Modifier modifier = androidx.compose.foundation.layout.a_2.j(androidx.compose.foundation.layout.c_2.c,
                        ComposeResourcesKt.dimensionResource(2131165784, composer));
                SetupViewModel model = activity.getViewModel();
                composer.startReplaceGroup(-1284020563);
                // The bitwise | makes sure both changed calls always run, since each call keeps
                // its value in the composer's slots. A short-circuit would skip the second call
                // and leave the slots out of step on later recompositions.
                boolean changed = composer.changed(navController) | composer.changed(activity);
                Object handler = composer.rememberedValue();
                // A new handler is built on first composition or when a key changed. Otherwise the
                // stored instance is reused, so the screen receives the same callback across
                // recompositions.
                if (changed || handler == empty) {
                    handler = new ScreenEventHandler(0, navController, activity);
                    composer.updateRememberedValue(handler);
                }
                Function1 function = (Function1) handler;
                // Closes the replace group opened before the remember, and it must pair with that
                // start.
                composer.end(false);
                screen.Content(modifier, model, function, composer, 64);
                return Unit.INSTANCE;
            }
            case 1: {
                AnimatedContentScope scope = (AnimatedContentScope) o1;
                NavBackStackEntry entry = (NavBackStackEntry) o2;
                Composer composer = (Composer) o3;
                a0_2.q((Number) o4, scope, "$this$composable", entry, "it");
                ContactsScreen screen = ContactsScreen.INSTANCE;
                SetupViewModel model = activity.getViewModel();
                composer.startReplaceGroup(-1284265110);
                boolean changed = composer.changed(activity) | composer.changed(navController);
                Object handler = composer.rememberedValue();
                if (changed || handler == empty) {
                    handler = new ScreenEventHandler(navController, activity);
                    composer.updateRememberedValue(handler);
                }
                Function1 function = (Function1) handler;
                composer.end(false);
                screen.Content(model, function, composer, 8);
                return Unit.INSTANCE;
            }
            case 2: {
                AnimatedContentScope scope = (AnimatedContentScope) o1;
                NavBackStackEntry entry = (NavBackStackEntry) o2;
                Composer composer = (Composer) o3;
                a0_2.q((Number) o4, scope, "$this$composable", entry, "it");
                SetupDateScreen screen = SetupDateScreen.INSTANCE;
                SetupViewModel model = activity.getViewModel();
                composer.startReplaceGroup(-1284196165);
                // The date screen's handler takes only the nav controller, so the nav controller
                // is its only key.
                boolean changed = composer.changed(navController);
                Object handler = composer.rememberedValue();
                if (changed || handler == empty) {
                    handler = new NavigationHandler(navController, 1);
                    composer.updateRememberedValue(handler);
                }
                Function1 function = (Function1) handler;
                composer.end(false);
                screen.Content(model, function, composer, 8);
                return Unit.INSTANCE;
            }
            case 3: {
                AnimatedContentScope scope = (AnimatedContentScope) o1;
                NavBackStackEntry entry = (NavBackStackEntry) o2;
                Composer composer = (Composer) o3;
                a0_2.q((Number) o4, scope, "$this$composable", entry, "it");
                SearchScreen screen = SearchScreen.INSTANCE;
                SetupViewModel model = activity.getViewModel();
                composer.startReplaceGroup(-1284185310);
                boolean changed = composer.changed(navController) | composer.changed(activity);
                Object handler = composer.rememberedValue();
                if (changed || handler == empty) {
                    handler = new ScreenEventHandler(4, navController, activity);
                    composer.updateRememberedValue(handler);
                }
                Function1 function = (Function1) handler;
                composer.end(false);
                screen.Content(model, function, composer, 8);
                return Unit.INSTANCE;
            }
            case 4: {
                AnimatedContentScope scope = (AnimatedContentScope) o1;
                NavBackStackEntry entry = (NavBackStackEntry) o2;
                Composer composer = (Composer) o3;
                a0_2.q((Number) o4, scope, "$this$composable", entry, "it");
                // The check screen keeps three boolean flags, each in its own group, created once
                // and then read back on later compositions.
                composer.startReplaceGroup(-1284165742);
                Object remembered = composer.rememberedValue();
                EmptyMarker policy = EmptyMarker.STRUCTURAL_POLICY;
                if (remembered == empty) {
                    // Starts false with the structural policy, so writing an equal value does not
                    // count as a change and causes no recomposition.
                    remembered = StateFactory.mutableStateOf(Boolean.FALSE, policy);
                    composer.updateRememberedValue(remembered);
                }
                MutableState firstDialogState = (MutableState) remembered;
                // Reading the flag here ties this composition to it, so flipping it recomposes the
                // branch. When it is true, the first dialog is shown with content given the
                // activity and this same state object.
                if ((Boolean) ComposeUtils.endAndRead(composer, false, -1284163591, firstDialogState)) {
                    ContentHost.show(ComposableLambdas.rememberLambda(362402733, new DialogContent(activity, firstDialogState, 0), composer), composer, 6);
                }
                // The same remember pattern repeats for the second and third flags under distinct
                // group keys. Reordering or dropping a group would shift which stored state each
                // flag receives.
                Object remembered2 = ComposeRemember.restartAndRemember(-1284152846, composer, false);
                if (remembered2 == empty) {
                    remembered2 = StateFactory.mutableStateOf(Boolean.FALSE, policy);
                    composer.updateRememberedValue(remembered2);
                }
                MutableState secondDialogState = (MutableState) remembered2;
                if ((Boolean) ComposeUtils.endAndRead(composer, false, -1284150637, secondDialogState)) {
                    ContentHost.show(ComposableLambdas.rememberLambda(1040636452, new DialogContent(activity, secondDialogState, 1), composer), composer, 6);
                }
                Object remembered3 = ComposeRemember.restartAndRemember(-1284138190, composer, false);
                if (remembered3 == empty) {
                    remembered3 = StateFactory.mutableStateOf(Boolean.FALSE, policy);
                    composer.updateRememberedValue(remembered3);
                }
                MutableState thirdDialogState = (MutableState) remembered3;
                if ((Boolean) ComposeUtils.endAndRead(composer, false, -1284135989, thirdDialogState)) {
                    ContentHost.show(ComposableLambdas.rememberLambda(-367574299, new DialogContent(activity, thirdDialogState, 2), composer), composer, 6);
                }
                // Closes the last open group before the view model lookup begins.
                composer.end(false);
                CheckScreen screen = CheckScreen.INSTANCE;
                // The view model lookup is wrapped in two replaceable groups. The two end calls
                // after resolveViewModel close both of them.
                composer.startReplaceableGroup(1890788296);
                ViewModelStoreOwner owner = LocalViewModelStoreOwner.getCurrent(composer);
                // Without a store owner there is nowhere to keep the view model, so composition
                // fails here instead of creating an unscoped instance.
                if (owner == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                }
                HiltDelegatingFactory factory = ComposeHelpers.createFactory(owner, composer);
                composer.startReplaceableGroup(1729797275);
                // Owners that supply a default factory also supply their creation extras; any
                // other owner gets empty extras.
                CreationExtras extras = owner instanceof HasDefaultViewModelProviderFactory
                        ? ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelCreationExtras() : EmptyCreationExtras.INSTANCE;
                ViewModel viewModel = ComposeViewModelKt.resolveViewModel(CheckViewModel.class, owner, factory, extras, composer);
                composer.end(false);
                composer.end(false);
                CheckViewModel model = (CheckViewModel) viewModel;
                composer.startReplaceGroup(-1284122282);
                NavHostController currentNavController = this.navController;
                // Only the controller and the activity are keys. The three dialog states are
                // remembered objects that keep their identity, so the handler does not need
                // rebuilding when they change value.
                boolean changed = composer.changed(currentNavController) | composer.changed(activity);
                Object handler = composer.rememberedValue();
                if (changed || handler == empty) {
                    // The only handler here given the dialog flags, passed third, second, first,
                    // along with the constant 4. Through them the handler holds the same state
                    // objects that decide whether each dialog is shown.
                    handler = new CheckEventHandler(currentNavController, this.activity, thirdDialogState, secondDialogState, firstDialogState, 4);
                    composer.updateRememberedValue(handler);
                }
                Function1 function = (Function1) handler;
                composer.end(false);
                screen.Content(model, function, composer, 8, 0);
                return Unit.INSTANCE;
            }
            case 5: {
                AnimatedContentScope scope = (AnimatedContentScope) o1;
                NavBackStackEntry entry = (NavBackStackEntry) o2;
                Composer composer = (Composer) o3;
                a0_2.q((Number) o4, scope, "$this$composable", entry, "it");
                DestinationScreen screen = DestinationScreen.INSTANCE;
                SetupViewModel model = activity.getViewModel();
                composer.startReplaceGroup(-1284097517);
                boolean changed = composer.changed(navController) | composer.changed(activity);
                Object handler = composer.rememberedValue();
                if (changed || handler == empty) {
                    handler = new ScreenEventHandler(5, navController, activity);
                    composer.updateRememberedValue(handler);
                }
                Function1 function = (Function1) handler;
                composer.end(false);
                screen.Content(model, function, composer, 8);
                return Unit.INSTANCE;
            }
            case 6: {
                AnimatedContentScope scope = (AnimatedContentScope) o1;
                NavBackStackEntry entry = (NavBackStackEntry) o2;
                Composer composer = (Composer) o3;
                a0_2.q((Number) o4, scope, "$this$composable", entry, "it");
                LocationScreen screen = LocationScreen.INSTANCE;
                SetupViewModel model = activity.getViewModel();
                composer.startReplaceGroup(-1284071528);
                boolean changed = composer.changed(navController) | composer.changed(activity);
                Object handler = composer.rememberedValue();
                if (changed || handler == empty) {
                    handler = new ScreenEventHandler(6, navController, activity);
                    composer.updateRememberedValue(handler);
                }
                Function1 function = (Function1) handler;
                composer.end(false);
                screen.Content(model, function, composer, 8);
                return Unit.INSTANCE;
            }
            // Any kind outside 0 to 6 draws the summary screen, with a handler built with kind 7.
            default: {
                AnimatedContentScope scope = (AnimatedContentScope) o1;
                NavBackStackEntry entry = (NavBackStackEntry) o2;
                Composer composer = (Composer) o3;
                a0_2.q((Number) o4, scope, "$this$composable", entry, "it");
                SummaryScreen screen = SummaryScreen.INSTANCE;
                SetupViewModel model = activity.getViewModel();
                composer.startReplaceGroup(-1284048323);
                boolean changed = composer.changed(navController) | composer.changed(activity);
                Object handler = composer.rememberedValue();
                if (changed || handler == empty) {
                    handler = new ScreenEventHandler(7, navController, activity);
                    composer.updateRememberedValue(handler);
                }
                Function1 function = (Function1) handler;
                composer.end(false);
                screen.Content(model, function, composer, 8);
                return Unit.INSTANCE;
            }
        }
    }
}
