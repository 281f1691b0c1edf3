/*
 * Renders the active-tracking navigation destination. When invoked with a composable scope, the
 * back-stack entry, the composer and change flags, it resolves an ActiveTrackingViewModel from the
 * current LocalViewModelStoreOwner. It then reads two auto-connect flags from the hosting
 * activity's launch intent and hands both, with a remembered ActiveTrackingCallback, to
 * TrackingDialogs.activeTrackingScreen. The eight constructor fields are captured once and only
 * read here. The callback is rebuilt when the composer reports that the controller, the activity
 * or any of four compared states changed.
 */
package app.tracking.ui;

import android.app.Activity;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;

import com.belvitra.features.tracking.TrackingActivity;
import com.belvitra.tracking.active.ActiveTrackingViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

import animation.ComposeScope;
import app.account.ui.TrackingDialogs;
import app.ui5.ComposeHelpers;
import app.ui5.ComposeViewModelKt;
import app.viewmodel.HiltDelegatingFactory;
import extras.CreationExtras;
import extras.CreationExtrasEmpty;
import navigation.NavBackStackEntry;
import navigation.NavController;
import recomposer.internal.Composer;
import recomposer.internal.ComposerEmpty;
import recomposer.internal.MutableState;
import recomposer.internal.State;
import ui.util.LocalViewModelStoreOwner;

public final class ActiveTrackingNavLambda implements Function4 {

    public final TrackingActivity activity;
    public final NavController navController;
    /**
     * The MutableState and State fields are forwarded unchanged into ActiveTrackingCallback, but
     * only the flic, panic, dialog and scan states take part in the change check below.
     */
    public final MutableState flicState;
    public final MutableState panicState;
    public final MutableState dialogState;
    public final MutableState scanState;
    public final State connectionState;
    public final MutableState retryState;

    public ActiveTrackingNavLambda(
            NavController navController,
            TrackingActivity activity,
            MutableState flicState,
            MutableState panicState,
            MutableState dialogState,
            MutableState scanState,
            State connectionState,
            MutableState retryState
    ) {
        this.activity = activity;
        this.navController = navController;
        this.flicState = flicState;
        this.panicState = panicState;
        this.dialogState = dialogState;
        this.scanState = scanState;
        this.connectionState = connectionState;
        this.retryState = retryState;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3, Object p4) {
        ComposeScope composable = (ComposeScope) p1;
        NavBackStackEntry it = (NavBackStackEntry) p2;
        Composer composer = (Composer) p3;
        com.google.android.gms.internal.play_billing.a0_2.q((Number) p4, composable, "$this$composable", it, "it");

        TrackingDialogs trackingDialogs = TrackingDialogs.INSTANCE;
        // Opens the outer of two nested replaceable groups; the pair of end(false) calls after the
        // view model lookup closes them in reverse order, and dropping either would leave the
        // composer's groups unbalanced.
        composer.startReplaceableGroup(1890788296);
        ViewModelStoreOwner owner = LocalViewModelStoreOwner.getCurrent(composer);
        // Without an owner there is no ViewModelStore to hold the model, so composition fails with
        // IllegalStateException instead of building an unscoped instance.
        if (owner == null) {
            throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
        }
        HiltDelegatingFactory factory = ComposeHelpers.createViewModelFactory(owner, composer);
        composer.startReplaceableGroup(1729797275);
        // Owners implementing HasDefaultViewModelProviderFactory pass their default creation
        // extras to the factory; any other owner gets the empty extras.
        CreationExtras extras = (owner instanceof HasDefaultViewModelProviderFactory)
                ? ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelCreationExtras()
                : CreationExtrasEmpty.INSTANCE;
        ViewModel viewModel = ComposeViewModelKt.viewModel(ActiveTrackingViewModel.class, owner, factory, extras, composer);
        composer.end(false);
        composer.end(false);

        ActiveTrackingViewModel model = (ActiveTrackingViewModel) viewModel;
        Activity activity = this.activity;
        // Both flags default to false when the intent lacks the extra, so a launch without them
        // never requests auto-connect.
        boolean flicAutoConnect = activity.getIntent().getBooleanExtra("flic_auto_connect", false);
        boolean panicButtonAutoConnect = activity.getIntent().getBooleanExtra("panic_button_auto_connect", false);

        composer.startReplaceGroup(-1026752972);
        NavController navController = this.navController;
        boolean changed = composer.changedInstance(navController);
        // The non-short-circuit | makes every changed check run on each pass, even after an
        // earlier one has already returned true.
        boolean changedAll = composer.changedInstance(activity) | changed;
        MutableState flicState = this.flicState;
        changedAll = changedAll | composer.changed(flicState);
        MutableState panicState = this.panicState;
        changedAll = changedAll | composer.changed(panicState);
        MutableState dialogState = this.dialogState;
        changedAll = changedAll | composer.changed(dialogState);
        MutableState scanState = this.scanState;
        changedAll = changedAll | composer.changed(scanState);
        Object nextValue = composer.rememberedValue();
        // Rebuilds the callback when any compared input changed or nothing is remembered yet
        // (first composition); otherwise the cached instance is reused, so the screen receives the
        // same callback object across recompositions. connectionState and retryState are captured
        // but not compared.
        if (changedAll || nextValue == ComposerEmpty.EMPTY) {
            nextValue = new ActiveTrackingCallback(navController, this.activity, connectionState, flicState, panicState, dialogState, retryState, scanState);
            composer.updateRememberedValue(nextValue);
        }
        Function1 onResult = (Function1) nextValue;
        composer.end(false);

        // Runs after the remember group is closed, so the screen's own groups are not nested
        // inside it.
        trackingDialogs.activeTrackingScreen(model, flicAutoConnect, panicButtonAutoConnect, onResult, composer, 8);
        return Unit.INSTANCE;
    }
}
