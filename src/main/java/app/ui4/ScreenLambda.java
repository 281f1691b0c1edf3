/*
 * A composable body taking (Composer, changed int). Both branches skip all work when the low two
 * bits of changed equal 2 and the composer reports skipping. The setup branch takes the view model
 * store owner from the composition, builds a factory and creation extras, and fetches the view
 * model inside two replaceable groups. It closes both groups and then passes the view model to the
 * setup screen.
 */
package app.ui4;

import recomposer.internal.Composer;

import app.setup.SetupScreenKt;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;

import app.viewmodel.HiltDelegatingFactory;

import viewmodelextras.CreationExtras;
import viewmodelextras.CreationExtrasEmpty;

import app.ui5.ComposeHelpers;
import app.ui5.ComposeViewModelKt;
import app.ui5.StringResources;

import ui.util.LocalViewModelStoreOwner;

import material.Text;

import com.belvitra.button.calnolin.Flic2ViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * kind 0 shows the Calnolin setup screen with its view model. Any other kind renders a single text
 * resource.
 */
public final class ScreenLambda implements Function2 {
    public static final ScreenLambda CALNOLIN_SCREEN = new ScreenLambda(0);
    public static final ScreenLambda CALNOLIN_PREVIEW = new ScreenLambda(1);
    public final int kind;

    @Override
    public Object invoke(Object obj, Object obj2) {
        int intValue;
        if (this.kind != 0) {
            Composer composer = (Composer)obj;
            intValue = ((Number)obj2).intValue();
            // changed=6 gives 6&3=2, so a skipping composer skips; changed=3 or 0 always renders.
            if ((intValue & 3) == 2 && composer.getSkipping()) {
                composer.skipToGroupEnd();
            } else {
                // Only the string and composer carry real values; every other argument is a zero,
                // null or false placeholder.
                Text.render(StringResources.getStringResource(2131820677, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
            }
            return Unit.INSTANCE;
        } else {
            Composer composer = (Composer) obj;
            intValue = ((Number) obj2).intValue();
            if ((intValue & 3) == 2 && composer.getSkipping()) {
                composer.skipToGroupEnd();
            } else {
                composer.startReplaceableGroup(1890788296);
                ViewModelStoreOwner storeOwner = LocalViewModelStoreOwner.getCurrent(composer);
                // Without a store owner there is nowhere to scope the view model, so composition
                // fails here.
                if (storeOwner == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                } else {
                    HiltDelegatingFactory factory = ComposeHelpers.createViewModelFactory(storeOwner, composer);
                    composer.startReplaceableGroup(1729797275);
                    // Owners that have a default factory supply their own creation extras; all
                    // other owners get the empty extras.
                    CreationExtras extras = storeOwner instanceof androidx.lifecycle.HasDefaultViewModelProviderFactory ? ((androidx.lifecycle.HasDefaultViewModelProviderFactory) storeOwner).getDefaultViewModelCreationExtras() : CreationExtrasEmpty.INSTANCE;
                    ViewModel viewModel = ComposeViewModelKt.getViewModel(Flic2ViewModel.class, storeOwner, factory, extras, composer);
                    // These close the two replaceable groups in reverse order of opening, so the
                    // setup screen is emitted outside them.
                    composer.endGroup(false);
                    composer.endGroup(false);
                    SetupScreenKt.SetupScreen((Flic2ViewModel) viewModel, composer, 0);
                }
            }
            return Unit.INSTANCE;
        }
    }

    public ScreenLambda(int kind) {
        this.kind = kind;
    }
}
