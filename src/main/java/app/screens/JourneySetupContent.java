/*
 * Provides two composable bodies tied to a NavController, picked by variant. Variant 0 obtains a
 * JourneyViewModel from the nearest ViewModelStoreOwner through a factory built for that owner,
 * then shows the journey screen with a remembered callback. Variant 1 shows the permission screen
 * with a remembered callback and the shared Flic2Composables screen content. Both callbacks are
 * ActionLambda2 instances over the same NavController, told apart by the integer they are built
 * with (4 or 8).
 */
package app.screens;

import app.calnolin.ui.ActionLambda2;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;

import com.belvitra.setup.JourneyViewModel;

import extras.CreationExtras;
import extras.CreationExtrasEmpty;

import app.viewmodel.HiltDelegatingFactory;

import app.ui4.Flic2Composables;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import navigation.NavController;

import recomposer.internal.Composer;
import recomposer.internal.ComposerEmpty;

import app.ui5.BluetoothPermissionKt2;
import app.ui5.ComposeHelpers;
import app.ui5.ComposeViewModelKt;
import app.ui5.JourneyScreensKt;

import ui.util.LocalViewModelStoreOwner;

public final class JourneySetupContent implements Function2 {
    public final int variant;
    /**
     * Holds the NavController captured by both variants' callbacks.
     */
    public final NavController viewModelHolder;

    public JourneySetupContent(NavController navController, int variant) {
        this.variant = variant;
        this.viewModelHolder = navController;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0: {
                Composer composer = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    composer.startReplaceableGroup(1890788296);
                    ViewModelStoreOwner local = LocalViewModelStoreOwner.current(composer);
                    // Without a ViewModelStoreOwner in scope no view model can be created, so
                    // composition stops with an IllegalStateException rather than continuing
                    // without the screen's model.
                    if (local == null) {
                        throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                    }
                    HiltDelegatingFactory delegatingFactory = ComposeHelpers.createViewModelFactory(local, composer);
                    composer.startReplaceableGroup(1729797275);
                    // Owners that expose default creation extras pass them on; any other owner
                    // gets the empty extras instance, so the viewModel call never receives null
                    // here.
                    CreationExtras creationExtras = local instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) local).getDefaultViewModelCreationExtras() : CreationExtrasEmpty.INSTANCE;
                    ViewModel viewModel = ComposeViewModelKt.viewModel(JourneyViewModel.class, local, delegatingFactory, creationExtras, composer);
                    // These two end calls close the inner and outer groups opened around the view
                    // model lookup; removing either leaves the composer's group stack unbalanced.
                    composer.end(false);
                    composer.end(false);
                    JourneyViewModel journeyViewModel = (JourneyViewModel) viewModel;
                    composer.startReplaceGroup(121364911);
                    NavController navController = this.viewModelHolder;
                    // The callback is rebuilt only when the NavController changes or nothing is
                    // remembered yet, so the screen receives a stable function across
                    // recompositions.
                    boolean changed = composer.changed(navController);
                    Object remembered = composer.rememberedValue();
                    if (changed || remembered == ComposerEmpty.EMPTY) {
                        remembered = new ActionLambda2(navController, 4);
                        composer.updateRememberedValue(remembered);
                    }
                    Function0 action = (Function0) remembered;
                    composer.end(false);
                    JourneyScreensKt.journeyScreen(journeyViewModel, action, composer, 8, 0);
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    composer.startReplaceGroup(-379333890);
                    NavController navController = this.viewModelHolder;
                    boolean changed = composer.changed(navController);
                    Object remembered = composer.rememberedValue();
                    if (changed || remembered == ComposerEmpty.EMPTY) {
                        // Same remember pattern as variant 0, but under its own group key and with
                        // selector 8, producing a separate callback.
                        remembered = new ActionLambda2(navController, 8);
                        composer.updateRememberedValue(remembered);
                    }
                    Function0 action = (Function0) remembered;
                    composer.end(false);
                    BluetoothPermissionKt2.permissionScreen(action, Flic2Composables.screenLambda, composer, 48);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
