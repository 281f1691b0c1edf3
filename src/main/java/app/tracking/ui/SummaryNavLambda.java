/*
 * Renders one of two navigation destinations chosen by kind. Kind 0 resolves a SummaryViewModel
 * from the current LocalViewModelStoreOwner and shows the summary screen. Every other kind shows
 * BluetoothPermissionKt2.content around a JourneySetupContent body. Both branches give their
 * screen a remembered ActionLambda2 over the captured NavController: code 5 serves as the
 * summary's finish action and code 7 as the dialog's close action. Each is rebuilt only when the
 * controller instance changes.
 */
package app.tracking.ui;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;

import com.belvitra.tracking.summary.SummaryViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;

import animation.ComposeScope;
import app.calnolin.ui.ActionLambda2;
import app.screens.JourneySetupContent;
import app.ui5.BluetoothPermissionKt2;
import app.ui5.ComposeHelpers;
import app.ui5.ComposeViewModelKt;
import app.ui5.SummaryComposables;
import app.viewmodel.HiltDelegatingFactory;
import composable.ComposableLambdas;
import extras.CreationExtras;
import extras.CreationExtrasEmpty;
import navigation.NavBackStackEntry;
import navigation.NavController;
import recomposer.internal.Composer;
import recomposer.internal.ComposerEmpty;
import ui.util.LocalViewModelStoreOwner;

public final class SummaryNavLambda implements Function4 {

    public final int kind;
    public final NavController navController;

    public SummaryNavLambda(NavController navController, int kind) {
        this.kind = kind;
        this.navController = navController;
    }

    @Override
    public final Object invoke(Object scopeParam, Object entryParam, Object composerParam, Object unused) {
        int i = kind;
        NavController navController = this.navController;
        // The switch does not check the range, so any kind other than 0 takes the default branch.
        switch (i) {
            case 0:
                ComposeScope composable = (ComposeScope) scopeParam;
                NavBackStackEntry backStackEntry = (NavBackStackEntry) entryParam;
                Composer composer = (Composer) composerParam;
                com.google.android.gms.internal.play_billing.a0_2.q((Number) unused, composable, "$this$composable", backStackEntry, "it");

                // Opens the outer of two nested replaceable groups; the two end(false) calls after
                // the view model lookup close them, and removing either would leave the composer's
                // groups unbalanced.
                composer.startReplaceableGroup(1890788296);
                ViewModelStoreOwner owner = LocalViewModelStoreOwner.getCurrent(composer);
                // Without an owner the model has no store to live in, so composition stops with
                // IllegalStateException.
                if (owner == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                }

                HiltDelegatingFactory factory = ComposeHelpers.createViewModelFactory(owner, composer);

                composer.startReplaceableGroup(1729797275);
                ViewModelStoreOwner ownerCopy = owner;
                // Default creation extras come from owners implementing
                // HasDefaultViewModelProviderFactory; other owners fall back to the empty extras.
                CreationExtras extras = (ownerCopy instanceof HasDefaultViewModelProviderFactory)
                        ? ((HasDefaultViewModelProviderFactory) ownerCopy).getDefaultViewModelCreationExtras()
                        : CreationExtrasEmpty.INSTANCE;
                ViewModel viewModel = ComposeViewModelKt.viewModel(SummaryViewModel.class, owner, factory, extras, composer);
                composer.end(false);
                composer.end(false);

                SummaryViewModel summaryViewModel = (SummaryViewModel) viewModel;
                composer.startReplaceGroup(-1026779424);
                boolean changed = composer.changedInstance(navController);
                Object nextValue = composer.rememberedValue();
                // A new ActionLambda2 is built only on first composition or when changedInstance
                // sees a different controller object.
                if (changed || nextValue == ComposerEmpty.EMPTY) {
                    nextValue = new ActionLambda2(navController, 5);
                    composer.updateRememberedValue(nextValue);
                }
                Function0 finish = (Function0) nextValue;
                composer.end(false);

                SummaryComposables.summaryScreen(summaryViewModel, finish, composer, 8);
                return Unit.INSTANCE;

            default:
                ComposeScope composable2 = (ComposeScope) scopeParam;
                NavBackStackEntry backStackEntry2 = (NavBackStackEntry) entryParam;
                Composer composer2 = (Composer) composerParam;
                com.google.android.gms.internal.play_billing.a0_2.q((Number) unused, composable2, "$this$composable", backStackEntry2, "it");

                composer2.startReplaceGroup(102312831);
                boolean changed2 = composer2.changedInstance(navController);
                Object nextValue2 = composer2.rememberedValue();
                // Same remember rule as the summary branch, but under a different group key and
                // with code 7.
                if (changed2 || nextValue2 == ComposerEmpty.EMPTY) {
                    nextValue2 = new ActionLambda2(navController, 7);
                    composer2.updateRememberedValue(nextValue2);
                }
                Function0 closeDialog = (Function0) nextValue2;
                composer2.end(false);

                // JourneySetupContent receives the same controller with variant 1 and is wrapped
                // by composableLambda under a fixed key, which ties the wrapper to this call site
                // across recompositions.
                BluetoothPermissionKt2.content(closeDialog, ComposableLambdas.composableLambda(1136186052, new JourneySetupContent(navController, 1), composer2), composer2, 48);
                return Unit.INSTANCE;
        }
    }
}
