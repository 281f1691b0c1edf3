/*
 * Renders the PIN settings form from a PinSettingsViewModel's state. Screen resolves the view
 * model from the current ViewModelStoreOwner when none is passed, collects its state flow, and
 * gives each snapshot to Content. Content draws a scrollable column with an access-PIN switch and,
 * while an access PIN is set, a row to change it. A silent-PIN section follows, shown only when an
 * access PIN exists and the state allows it. After the column, each of the two disable operations
 * shows a loading dialog while running and an error dialog when it fails. Both functions register
 * themselves to restart with changed or'ed with 1.
 */
package settings.pin.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import app.forms.FormFields
import app.state.ErrorResult
import app.state.LoadingState
import app.state.SuccessResult
import app.ui.LoadingDialog
import app.ui5.ErrorDialogs
import com.google.android.gms.internal.play_billing.a0_2
import com.belvitra.settings.pin.PinSettingsViewModel
import composebridge.callComposable

object PinSettingsScreen {
    /**
     * When called with null, the view model is looked up below. A restart passes the resolved
     * instance back in through updateScope.
     */
    fun Screen(
        screen: PinSettingsViewModel?,
        produce: (Any?) -> Unit,
        composer: Composer,
        changed: Int
    ) {
        var model = screen
        composer.startRestartGroup(123333136)
        // Bits 0x6 belong to screen. If the caller left them at zero they are set to 2, meaning
        // unchanged, without comparing the model.
        var dirty = if ((changed and 6) == 0) {
            changed or 2
        } else {
            changed
        }
        // The produce bits are 0x30: 32 if composer.changed(produce) is true, 16 otherwise.
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.changed(produce)) 32 else 16)
        }
        // The bits for this object are 0x180: 256 if composer.changed(this) is true, 128 otherwise.
        if ((changed and 0x180) == 0) {
            dirty = dirty or (if (composer.changed(this)) 256 else 128)
        }
        // 0x93 covers the force bit and the screen, produce and this bits. Example:
        // PinSettingsSlotContent passes 384 (0x180), so with produce unchanged dirty becomes 384
        // or 2 or 16 = 402. 402 and 0x93 is 146, so the body is skipped if the composer is
        // skipping.
        if ((dirty and 0x93) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            composer.startDefaults()
            // On a restart (bit 1 set) with valid defaults, the lookup is not repeated and model
            // keeps the instance passed in.
            if ((changed and 1) != 0 && !composer.defaultsInvalid) {
                composer.skipToGroupEnd()
            } else {
                // Obtains the view model from the current ViewModelStoreOwner
                composer.startReplaceGroup(1729797275)
                val owner = callComposable(composer) { LocalViewModelStoreOwner.current }
                    ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                // Owners that provide a default factory also supply creation extras, which
                // viewModel hands to that factory.
                val extras = if (owner is HasDefaultViewModelProviderFactory) {
                    owner.defaultViewModelCreationExtras
                } else {
                    CreationExtras.Empty
                }
                // viewModel returns the instance kept in the owner's ViewModelStore for this class
                // and creates one only the first time. As a result every recomposition and restart
                // works with the same view model.
                val viewModel = callComposable(composer) { viewModel(PinSettingsViewModel::class, owner, extras = extras) }
                composer.endReplaceGroup()
                model = viewModel as PinSettingsViewModel
            }
            // Example with dirty 402: 402 and not 0xe is 400, and 400 and 0x3f0 is still 400.
            // Content thus receives produce marked unchanged (16) and its state bits at zero, so
            // it compares the state itself.
            val dirtyWithoutModel = dirty and 0xe.inv()
            composer.endDefaults()
            // Collecting the model's state flow means each new PinSettingsState triggers
            // recomposition with the fresh snapshot.
            Content(
                callComposable(composer) { model!!.state.collectAsState() }.value,
                produce,
                composer,
                dirtyWithoutModel and 0x3f0
            )
        }
        // Captured so the restart lambda re-enters with the resolved model rather than the
        // original argument.
        val currentModel = model
        // Restarts this function on recomposition
        composer.endRestartGroup()?.updateScope { scopeComposer: Composer, _: Int ->
            Screen(currentModel, produce, scopeComposer, changed or 1)
        }
    }

    /**
     * Draws the form for one state snapshot. Change-PIN taps go straight to produce. The switch
     * and error-dismiss handlers are objects built from produce and state, or from state alone,
     * with an index of 0 or 1.
     */
    fun Content(
        state: PinSettingsState,
        produce: (Any?) -> Unit,
        composer: Composer,
        changed: Int
    ) {
        composer.startRestartGroup(1061119289)
        var dirty = if ((changed and 6) == 0) {
            // composer.changed(state) decides the state bits: 4 if true, 2 otherwise.
            changed or (if (composer.changed(state)) 4 else 2)
        } else {
            changed
        }
        // The produce bits follow the same rule as in Screen: 32 when it changed, 16 when it did
        // not.
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.changed(produce)) 32 else 16)
        }
        // Example: from Screen, dirty 400 with an unchanged state becomes 402. 402 and 0x13 is 18,
        // so the form is skipped.
        if ((dirty and 0x13) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Scrollable column filling the screen
            val scrollState = callComposable(composer) { rememberScrollState() }
            // Together with fillMaxWidth, verticalScroll lets the column scroll when the form is
            // taller than the available space.
            val modifier = Modifier.fillMaxWidth().verticalScroll(scrollState)
            val empty = Composer.Empty
            callComposable(composer) { Column(modifier) {

            // The caption and the switch label read the same string resource.
            callComposable(composer) { FormFields.showCaption(stringResource(2131820576)) }
            val accessPinTitle = callComposable(composer) { stringResource(2131820576) }
            val accessPin = state.accessPin
            // A null, empty or whitespace-only PIN counts as unset, and the same test decides
            // whether the change row is shown.
            val accessPinSet = accessPin.isNullOrBlank().not()
            composer.startReplaceGroup(542390836)
            // Equal to 32 only when the 0x30 bits of changed were unset and composer.changed(produce)
            // returned true, or when the caller passed 32 in them.
            val produceChanged = dirty and 0x70
            // Because `or` does not short-circuit, composer.changed(state) runs even when produce
            // changed.
            val accessSwitchChanged = (produceChanged == 32) or composer.changed(state)
            var accessSwitch = composer.rememberedValue()
            // The access switch handler is rebuilt when produce or state changes. Otherwise the
            // cached handler is reused.
            if (accessSwitchChanged || accessSwitch === empty) {
                // Index 0 is passed here, and 1 for the silent-PIN switch further down.
                accessSwitch = PinSwitchHandler(produce, state, 0)
                composer.updateRememberedValue(accessSwitch)
            }
            composer.endReplaceGroup()
            callComposable(composer) { FormFields.toggleRow(key = accessPinTitle, value = accessPinSet, onCheckedChange = accessSwitch as (Boolean) -> Unit) }
            composer.startReplaceGroup(542397852)
            // The change-access-PIN row exists only while an access PIN is set.
            if (accessPin.isNullOrBlank().not()) {
                val changeAccessPin = callComposable(composer) { stringResource(2131820698) }
                composer.startReplaceGroup(542401837)
                var changeAccessAction = composer.rememberedValue()
                // This action captures only produce, so it is rebuilt only when produce changed or
                // nothing is cached yet.
                if (produceChanged == 32 || changeAccessAction === empty) {
                    changeAccessAction = { produce(SetAccessPinEffect) }
                    composer.updateRememberedValue(changeAccessAction)
                }
                composer.endReplaceGroup()
                callComposable(composer) { FormFields.labeledRow(label = changeAccessPin, trailingAction = changeAccessAction as () -> Unit) }
            }
            composer.endReplaceGroup()

            composer.startReplaceGroup(542405719)
            // The silent section needs both an access PIN and silentPinAvailable. With no access
            // PIN it disappears even if a silent PIN is still stored.
            if (accessPin.isNullOrBlank().not() && state.silentPinAvailable) {
                callComposable(composer) { FormFields.showCaption(stringResource(2131821428)) }
                val silentPinTitle = callComposable(composer) { stringResource(2131821428) }
                val silentPin = state.silentPin
                val silentPinSet = silentPin.isNullOrBlank().not()
                composer.startReplaceGroup(542415688)
                val silentSwitchChanged = (produceChanged == 32) or composer.changed(state)
                var silentSwitch = composer.rememberedValue()
                // The silent switch handler follows the same rebuild rule as the access switch,
                // built with index 1.
                if (silentSwitchChanged || silentSwitch === empty) {
                    silentSwitch = PinSwitchHandler(produce, state, 1)
                    composer.updateRememberedValue(silentSwitch)
                }
                composer.endReplaceGroup()
                callComposable(composer) { FormFields.toggleRow(key = silentPinTitle, value = silentPinSet, onCheckedChange = silentSwitch as (Boolean) -> Unit) }
                // The change-silent-PIN row appears only while a silent PIN is set.
                if (silentPin.isNullOrBlank()
                        .not()
                ) {
                    val changeSilentPin = callComposable(composer) { stringResource(2131820699) }
                    composer.startReplaceGroup(542427573)
                    var changeSilentAction = composer.rememberedValue()
                    // The rebuild rule is the same as for the access-PIN change action: only
                    // produce matters.
                    if (produceChanged == 32 || changeSilentAction === empty) {
                        changeSilentAction = { produce(SetSilentPinEffect) }
                        composer.updateRememberedValue(changeSilentAction)
                    }
                    composer.endReplaceGroup()
                    callComposable(composer) { FormFields.labeledRow(label = changeSilentPin, trailingAction = changeSilentAction as () -> Unit) }
                }
            }
            composer.endReplaceGroup()
            } }

            // The dialogs are composed after the column, not inside it, and depend only on the two
            // disable LoadStates.
            val disableAccessPin = state.disableAccessPin
            val success = SuccessResult
            // LoadingState shows a loading dialog, ErrorResult an error dialog, and SuccessResult
            // nothing. Any other LoadState reaches the throw.
            if (disableAccessPin is LoadingState) {
                composer.startReplaceGroup(-1598612632)
                callComposable(composer) { LoadingDialog(stringResource(2131821311)) }
                composer.endReplaceGroup()
            } else if (disableAccessPin is ErrorResult) {
                composer.startReplaceGroup(-1598609487)
                val error = disableAccessPin.error
                composer.startReplaceGroup(-1598607937)
                val stateChanged = composer.changed(state)
                var dismiss = composer.rememberedValue()
                // The dismiss handler depends only on state. It takes index 0 here and 1 for the
                // silent-PIN operation.
                if (stateChanged || dismiss === empty) {
                    dismiss = ErrorDismissHandler(state, 0)
                    composer.updateRememberedValue(dismiss)
                }
                composer.endReplaceGroup()
                ErrorDialogs.show(error, null, dismiss as () -> Unit, composer, 0, 2)
                composer.endReplaceGroup()
            } else {
                if (disableAccessPin != success) {
                    // A LoadState that is neither loading, error nor SuccessResult ends
                    // composition with whatever a0_2.j returns.
                    throw a0_2.j(-1598614284, composer, false)
                }
                // Each branch opens its own replace group, so moving from one branch to another
                // replaces the group instead of reusing another branch's slots.
                composer.startReplaceGroup(1982871960)
                composer.endReplaceGroup()
            }

            // The silent-PIN disable state goes through the same three cases, keyed by its own
            // group ids.
            val disableSilentPin = state.disableSilentPin
            if (disableSilentPin is LoadingState) {
                composer.startReplaceGroup(-1598601688)
                callComposable(composer) { LoadingDialog(stringResource(2131821311)) }
                composer.endReplaceGroup()
            } else if (disableSilentPin is ErrorResult) {
                composer.startReplaceGroup(-1598598543)
                val error = disableSilentPin.error
                composer.startReplaceGroup(-1598596993)
                val stateChanged = composer.changed(state)
                var dismiss = composer.rememberedValue()
                if (stateChanged || dismiss === empty) {
                    dismiss = ErrorDismissHandler(state, 1)
                    composer.updateRememberedValue(dismiss)
                }
                composer.endReplaceGroup()
                ErrorDialogs.show(error, null, dismiss as () -> Unit, composer, 0, 2)
                composer.endReplaceGroup()
            } else {
                // The same unexpected-state throw applies here.
                if (disableSilentPin != success) {
                    throw a0_2.j(-1598603340, composer, false)
                }
                composer.startReplaceGroup(1983211224)
                composer.endReplaceGroup()
            }
        }
        // Restarts this function on recomposition
        composer.endRestartGroup()?.updateScope { scopeComposer: Composer, _: Int ->
            Content(state, produce, scopeComposer, changed or 1)
        }
    }
}
