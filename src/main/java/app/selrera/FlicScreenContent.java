/*
 * Builds the button screen as two nested composable functions selected by kind. The outer one
 * (kind 1) wraps a kind-0 instance in a composable lambda and hands it to BluetoothEnabledCheck
 * along with onBack. The inner one (kind 0) collects three view-model sources as state and lays
 * out a Scaffold whose top bar, bottom bar and body read them. Both kinds skip their body under
 * the same changed-mask test used in ButtonTextContent.
 */
package app.selrera;

import recomposer.internal.Composer;
import recomposer.internal.MutableState;

import app.setup.ButtonSettingsContent;
import app.setup.ScreenContentLambda;

import com.belvitra.button.calnolin.Flic2ViewModel;

import app.state.DerivedState;
import app.state.MutableStateFlow;
import app.state.StateWrapper;

import app.tracking.ui.ButtonLoadingContent;

import app.ui.ButtonColumnLayout;

import app.compose.ComposableLambda;
import app.compose.ComposableLambdas;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.ui5.BluetoothPermissionKt2;
import app.ui5.StatusContentKt;

public final class FlicScreenContent implements Function2 {
    public final int kind;
    public final Flic2ViewModel viewModel;
    public final Function0 onBack;

    /**
     * The constructor decides the kind. (viewModel, onBack) gives kind 0, and the same arguments
     * in the opposite order give kind 1, so swapping them changes what invoke renders.
     */
    public FlicScreenContent(Flic2ViewModel viewModel, Function0 onBack) {
        this.kind = 0;
        this.viewModel = viewModel;
        this.onBack = onBack;
    }

    public FlicScreenContent(Function0 onBack, Flic2ViewModel viewModel) {
        this.kind = 1;
        this.onBack = onBack;
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) obj;
                int dirty = ((Number) obj2).intValue();
                if ((dirty & 3) != 2 || !composer.getSkipping()) {
                    Flic2ViewModel viewModel = this.viewModel;
                    // lazyDefaultState and lazyDefaultFlow are the flows FlicButtonListener
                    // writes; each is wrapped in a StateWrapper before collection. lazyController
                    // is collected directly as a DerivedState.
                    MutableStateFlow stateFlowState = (MutableStateFlow) viewModel.lazyDefaultState.getValue();
                    MutableState success = StatusContentKt.collectStateFlowAsState(new StateWrapper(stateFlowState), composer);
                    MutableStateFlow stateFlowState2 = (MutableStateFlow) viewModel.lazyDefaultFlow.getValue();
                    MutableState error = StatusContentKt.collectStateFlowAsState(new StateWrapper(stateFlowState2), composer);

                    DerivedState derivedState = (DerivedState) viewModel.lazyController.getValue();
                    MutableState loading = StatusContentKt.collectStateFlowAsState(derivedState, composer);

                    Function0 onBack = this.onBack;

                    // The top bar and the body are both given the same collected loading state.
                    ComposableLambda topBar = ComposableLambdas.composableLambda(-200182486, new ButtonLoadingContent(loading, 7), composer);
                    ComposableLambda bottomBar = ComposableLambdas.composableLambda(-1388975060, new ButtonSettingsContent(onBack, 12), composer);
                    ComposableLambda snackbar = ComposableCache.confirmContent;
                    ComposableLambda content = ComposableLambdas.composableLambda(-1024680273, new ScreenContentLambda(success, loading, error, 17), composer);
                    ButtonColumnLayout.Scaffold(onBack, topBar, null, bottomBar, null, snackbar, content, null, 0L, 0L, 0L, 0L, 0.0f, null, composer, 1772592, 0, 16276);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) obj;
                int dirty = ((Number) obj2).intValue();
                if ((dirty & 3) != 2 || !composer.getSkipping()) {
                    Flic2ViewModel viewModel = this.viewModel;
                    Function0 onBack = this.onBack;
                    // This branch creates a new kind-0 instance on each pass and wraps it under a
                    // fixed key.
                    ComposableLambda content = ComposableLambdas.composableLambda(347245282, new FlicScreenContent(viewModel, onBack), composer);
                    BluetoothPermissionKt2.BluetoothEnabledCheck(onBack, content, composer, 48);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
