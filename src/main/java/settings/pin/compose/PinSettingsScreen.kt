package settings.pin.compose

import C0.q_2
import app.alert.ActionDispatcher
import app.forms.FormFields
import app.state.ErrorResult
import app.state.LoadingState
import app.state.SuccessResult
import app.ui.ScrollSupport
import app.ui.StringResources
import app.ui.ViewModels
import app.ui4.ComposeUtils
import com.belvitra.settings.pin.PinSettingsViewModel
import com.google.android.gms.internal.play_billing.a0_2
import kotlin.comparisons.ComparisonsKt

object PinSettingsScreen {
    /**
     * The passed screen is kept only when bit 0 of changed is set and composer.E() is false.
     * Otherwise the view model is looked up from the current owner.
     */
    fun Screen(
        screen: PinSettingsViewModel?,
        produce: (Any?) -> Unit,
        composer: q_2,
        changed: Int
    ) {
        var model = screen
        composer.b0(123333136)
        // When the model bits are unset, 2 is added without inspecting screen.
        var dirty = if ((changed and 6) == 0) {
            changed or 2
        } else {
            changed
        }
        // The produce bits are 0x30: 32 if composer.h(produce) is true, 16 otherwise.
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.h(produce)) 32 else 16)
        }
        // The bits for this object are 0x180: 256 if composer.f(this) is true, 128 otherwise.
        if ((changed and 0x180) == 0) {
            dirty = dirty or (if (composer.f(this)) 256 else 128)
        }
        // 0x93 masks bits 0, 1, 4 and 7. A result of 146 (0x92) means bits 1, 4 and 7 are set and
        // bit 0 is clear.
        if ((dirty and 0x93) == 146 && composer.G()) {
            composer.T()
        } else {
            composer.V()
            if ((changed and 1) != 0 && !composer.E()) {
                composer.T()
            } else {
                // Obtains the view model from the current ViewModelStoreOwner
                composer.a0(1729797275)
                val owner = R2.b_2.a(composer)
                    ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                // Owners that are androidx.lifecycle.j_2 supply their own default creation extras.
                // All other owners get Q2.a_2.b.
                val extras = if (owner is androidx.lifecycle.j_2) {
                    owner.defaultViewModelCreationExtras
                } else {
                    Q2.a_2.b
                }
                val viewModel = ViewModels.obtain(PinSettingsViewModel::class, owner, extras, composer)
                composer.q(false)
                model = viewModel as PinSettingsViewModel
            }
            // This drops the model bits (0xe) so they do not reach Content. For example, dirty
            // 0x92 becomes 0x90, and masking with 0x3f0 keeps 0x90.
            val dirtyWithoutModel = dirty and 0xe.inv()
            composer.r()
            // The screen must not be null whenever the lookup branch was skipped, or model!!
            // throws NullPointerException.
            Content(
                C0.e_2.p(model!!.state, composer).value as PinSettingsState,
                produce,
                composer,
                dirtyWithoutModel and 0x3f0
            )
        }
        // The restart reuses the model it already has, and changed or 1 sets bit 0, so the lookup
        // branch is skipped on restart.
        val currentModel = model
        // Restarts this function on recomposition
        composer.u()?.d = { scopeComposer: q_2, _: Int ->
            Screen(currentModel, produce, scopeComposer, changed or 1)
        }
    }

    fun Content(
        state: PinSettingsState,
        produce: (Any?) -> Unit,
        composer: q_2,
        changed: Int
    ) {
        composer.b0(1061119289)
        var dirty = if ((changed and 6) == 0) {
            // composer.h(state) decides the state bits: 4 if true, 2 otherwise.
            changed or (if (composer.h(state)) 4 else 2)
        } else {
            changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.h(produce)) 32 else 16)
        }
        // The same mask as in Screen: skipping needs bits 1 and 4 set and bit 0 clear.
        if ((dirty and 0x13) == 18 && composer.G()) {
            composer.T()
        } else {
            // Scrollable column filling the screen
            val scrollState = ScrollSupport.rememberState(composer)
            val modifier = ScrollSupport.scrollable(androidx.compose.foundation.layout.c_2.c, scrollState)
            val measurePolicy = f0.y_2.a(f0.l.c, O0.b_2.m, composer, 0)
            val keyHash = composer.P
            val locals = composer.m()
            val materialized = O0.a_2.d(composer, modifier)
            val factory = n1.k.b
            // With composer.a null, C0.e_2.x() runs and then a NullPointerException is thrown, so
            // no layout node is started.
            if (composer.a == null) {
                C0.e_2.x()
                throw NullPointerException()
            }
            composer.d0()
            if (composer.O) {
                composer.l(factory)
            } else {
                composer.m0()
            }
            C0.e_2.J(composer, measurePolicy, n1.k.g)
            C0.e_2.J(composer, locals, n1.k.f)
            val setKeyHash = n1.k.j
            // The key hash is written when composer.O holds or when the stored slot value differs
            // from it.
            if (composer.O || composer.P() != keyHash) {
                Y.a_2.v(keyHash, composer, keyHash, setKeyHash)
            }
            C0.e_2.J(composer, materialized, n1.k.d)

            FormFields.header(StringResources.load(2131820576, composer), composer, 0)
            val accessPinTitle = StringResources.load(2131820576, composer)
            val accessPin = state.accessPin
            // A blank string counts as no PIN, so the empty pin written by the disable actions
            // shows the switch as off.
            val accessPinSet = accessPin.isNullOrBlank().not()
            composer.Z(542390836)
            // Equal to 32 only when the 0x30 bits of changed were unset and composer.h(produce)
            // returned true, or when the caller passed 32 in them.
            val produceChanged = dirty and 0x70
            // Because `or` does not short-circuit, composer.h(state) runs even when produce
            // changed.
            val accessSwitchChanged = (produceChanged == 32) or composer.h(state)
            var accessSwitch = composer.P()
            val empty = C0.m_2.a
            if (accessSwitchChanged || accessSwitch === empty) {
                accessSwitch = PinSwitchHandler(produce, state, 0)
                composer.j0(accessSwitch)
            }
            composer.q(false)
            FormFields.switchRow(
                null,
                0L,
                accessPinTitle,
                accessPinSet,
                accessSwitch as (Boolean) -> Unit,
                composer,
                0,
                3
            )
            composer.Z(542397852)
            // The row for changing the access PIN appears only while an access PIN is set.
            if (accessPin.isNullOrBlank().not()) {
                val changeAccessPin = StringResources.load(2131820698, composer)
                composer.Z(542401837)
                var changeAccessAction = composer.P()
                if (produceChanged == 32 || changeAccessAction === empty) {
                    changeAccessAction = ActionDispatcher(20, produce)
                    composer.j0(changeAccessAction)
                }
                composer.q(false)
                FormFields.actionRow(
                    null,
                    0L,
                    changeAccessPin,
                    null,
                    0L,
                    false,
                    null,
                    changeAccessAction as () -> Unit,
                    composer,
                    0,
                    123
                )
            }
            composer.q(false)

            composer.Z(542405719)
            // The silent section needs both an access PIN and silentPinAvailable, so clearing the
            // access PIN hides the whole section.
            if (accessPin.isNullOrBlank().not() && state.silentPinAvailable) {
                FormFields.header(StringResources.load(2131821428, composer), composer, 0)
                val silentPinTitle = StringResources.load(2131821428, composer)
                val silentPin = state.silentPin
                val silentPinSet = silentPin.isNullOrBlank().not()
                composer.Z(542415688)
                val silentSwitchChanged = (produceChanged == 32) or composer.h(state)
                var silentSwitch = composer.P()
                if (silentSwitchChanged || silentSwitch === empty) {
                    silentSwitch = PinSwitchHandler(produce, state, 1)
                    composer.j0(silentSwitch)
                }
                composer.q(false)
                FormFields.switchRow(
                    null,
                    0L,
                    silentPinTitle,
                    silentPinSet,
                    silentSwitch as (Boolean) -> Unit,
                    composer,
                    0,
                    3
                )
                // The row for changing the silent PIN appears only while a silent PIN is set.
                if (silentPin.isNullOrBlank()
                        .not()
                ) {
                    val changeSilentPin = StringResources.load(2131820699, composer)
                    composer.Z(542427573)
                    var changeSilentAction = composer.P()
                    if (produceChanged == 32 || changeSilentAction === empty) {
                        changeSilentAction = ActionDispatcher(21, produce)
                        composer.j0(changeSilentAction)
                    }
                    composer.q(false)
                    FormFields.actionRow(
                        null,
                        0L,
                        changeSilentPin,
                        null,
                        0L,
                        false,
                        null,
                        changeSilentAction as () -> Unit,
                        composer,
                        0,
                        123
                    )
                }
            }
            composer.q(false)
            composer.q(true)

            val disableAccessPin = state.disableAccessPin
            val success = SuccessResult
            // A loading state shows the loading indicator. An error shows with a dismiss handler
            // tied to this state.
            if (disableAccessPin is LoadingState) {
                composer.Z(-1598612632)
                ComposeUtils.showLoading(2131821311, 0, composer, composer, false)
            } else if (disableAccessPin is ErrorResult) {
                composer.Z(-1598609487)
                val error = disableAccessPin.error
                composer.Z(-1598607937)
                val stateChanged = composer.h(state)
                var dismiss = composer.P()
                if (stateChanged || dismiss === empty) {
                    dismiss = ErrorDismissHandler(state, 0)
                    composer.j0(dismiss)
                }
                composer.q(false)
                ComparisonsKt.a(error, null, dismiss as () -> Unit, composer, 0, 2)
                composer.q(false)
            } else {
                // Any LoadState other than LoadingState, ErrorResult or SuccessResult throws here
                // through a0_2.j.
                if (disableAccessPin != success) {
                    throw a0_2.j(-1598614284, composer, false)
                }
                composer.Z(1982871960)
                composer.q(false)
            }

            val disableSilentPin = state.disableSilentPin
            // The silent result is checked separately from the access result, so both indicators
            // or both errors can show at once.
            if (disableSilentPin is LoadingState) {
                composer.Z(-1598601688)
                ComposeUtils.showLoading(2131821311, 0, composer, composer, false)
            } else if (disableSilentPin is ErrorResult) {
                composer.Z(-1598598543)
                val error = disableSilentPin.error
                composer.Z(-1598596993)
                val stateChanged = composer.h(state)
                var dismiss = composer.P()
                if (stateChanged || dismiss === empty) {
                    dismiss = ErrorDismissHandler(state, 1)
                    composer.j0(dismiss)
                }
                composer.q(false)
                ComparisonsKt.a(error, null, dismiss as () -> Unit, composer, 0, 2)
                composer.q(false)
            } else {
                if (disableSilentPin != success) {
                    throw a0_2.j(-1598603340, composer, false)
                }
                composer.Z(1983211224)
                composer.q(false)
            }
        }
        // Restarts this function on recomposition
        composer.u()?.d = { scopeComposer: q_2, _: Int ->
            Content(state, produce, scopeComposer, changed or 1)
        }
    }
}
