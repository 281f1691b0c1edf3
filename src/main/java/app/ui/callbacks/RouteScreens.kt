/*
 * Renders the organisation-selection step as two restartable composables. renderOrgScreen resolves
 * an OrgViewModel from the current ViewModelStoreOwner, reads its state and hands it to
 * renderState, which chooses what to show. Both functions keep each parameter's change status in
 * three-bit slots of changed and dirty, and they skip their body only when every slot says
 * unchanged and the composer allows skipping. renderState shows a picker dialog for several
 * organisations, selects the only one directly, shows an empty-list dialog when there are none,
 * and renders the caller's content when the state has an error message. Each function ends by
 * registering a RendererLambda with the same arguments so its scope can run again.
 */
package app.ui.callbacks

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.mutableIntStateOf
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import app.org.ui.ProfileScreen
import app.ui.restart.RendererLambda
import app.ui3.ScreenNavigationAction
import app.ui4.ComposeUtils
import com.belvitra.features.org.OrgViewModel

@Suppress("UNCHECKED_CAST")
object RouteScreens {
    fun renderOrgScreen(
        model: OrgViewModel?,
        produce: (Any?) -> Unit,
        content: ComposableLambda,
        composer: Composer,
        changed: Int
    ) {
        composer.startRestartGroup(2024433851)
        // Slot values 2, 16, 128 and 1024 mark a parameter as unchanged, and 4, 32, 256 and 2048
        // mark it as changed. When the caller leaves the model's slot empty, the model is marked
        // unchanged without any comparison.
        var dirty = if ((changed and 6) == 0) changed or 2 else changed
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.changed(produce)) 32 else 16)
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or (if (composer.changed(content)) 256 else 128)
        }
        if ((changed and 0xc00) == 0) {
            // The fourth slot tracks the RouteScreens instance itself.
            dirty = dirty or (if (composer.changedInstance(this)) 2048 else 1024)
        }
        // Skipping needs bit 0 clear and all four slots unchanged. For example, changed 0 with
        // equal produce, content and this gives 2|16|128|1024 = 1170, and masking with 0x493 keeps
        // 1170.
        val resolvedModel: OrgViewModel?
        if ((dirty and 0x493) == 1170 && composer.skipping) {
            composer.skipToGroupEnd()
            resolvedModel = model
        } else {
            composer.startDefaults()
            val defaultsDirty: Int
            // When bit 0 of changed is set and defaults are still valid, the passed model is
            // reused. Otherwise the passed model is ignored and a new lookup is made.
            if ((changed and 1) != 0 && !composer.defaultsInvalid) {
                composer.skipToGroupEnd()
                defaultsDirty = dirty and 0xe.inv()
                resolvedModel = model
            } else {
                composer.startReplaceableGroup(1729797275)
                // If no owner is found, an IllegalStateException is thrown here instead of
                // creating a model.
                val owner = R2.b_2.a(composer)
                    ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                // Owners that provide default creation extras pass them along, and all other
                // owners use CreationExtras.Empty.
                val extras = if (owner is HasDefaultViewModelProviderFactory) {
                    owner.defaultViewModelCreationExtras
                } else {
                    CreationExtras.Empty
                }
                val viewModel = q7.e6_2.d(OrgViewModel::class, owner, extras, composer)
                composer.endReplaceableGroup()
                resolvedModel = viewModel as OrgViewModel
                // 0xe.inv() clears the model's slot, because the model has just been resolved
                // here.
                defaultsDirty = dirty and 0xe.inv()
            }
            composer.endDefaults()
            // The model's state value is cast to ProfileListState. Masking with 0x1ff0 drops bit 0
            // and the model slot, so renderState receives produce and content in the same slot
            // positions.
            renderState(
                C0.e_2.p(resolvedModel!!.state, composer).value as ProfileListState,
                produce,
                content,
                composer,
                defaultsDirty and 0x1ff0
            )
        }
        // The original changed value, not dirty, is captured for the re-run.
        composer.endRestartGroup()?.updateScope(RendererLambda(this, resolvedModel, produce, content, changed, 7))
    }

    fun renderState(
        state: ProfileListState,
        produce: (Any?) -> Unit,
        content: ComposableLambda,
        composer: Composer,
        changed: Int
    ) {
        composer.startRestartGroup(2147456258)
        // Here the state parameter is compared with composer.changed, whereas the model slot above
        // was never compared.
        var dirty = if ((changed and 6) == 0) {
            (if (composer.changed(state)) 4 else 2) or changed
        } else {
            changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.changed(produce)) 32 else 16)
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or (if (composer.changed(content)) 256 else 128)
        }
        // The mask 0x93 checks bit 0 and three slots, and all three unchanged give 2|16|128 = 146.
        if ((dirty and 0x93) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
        } else if (state.errorMessage == null) {
            composer.startReplaceGroup(-642674928)
            val empty = Composer.Empty
            val items = state.items
            if (items != null && items.size > 1) {
                // Several organisations: ask the user to pick one.
                var selectedValue = ComposeUtils.startGroupsAndRemembered(1551938917, -642674852, composer)
                if (selectedValue === empty) {
                    // The selected index starts at -1 and is remembered across recompositions.
                    selectedValue = mutableIntStateOf(-1)
                    composer.updateRememberedValue(selectedValue)
                }
                val holderValue = selectedValue as MutableIntState
                composer.endReplaceGroup()
                composer.startReplaceGroup(-642671307)
                // (dirty and 0x70) == 32 means produce changed, so the remembered action is
                // rebuilt around the new produce. Otherwise the stored action is reused.
                val existingClickValue = (dirty and 0x70) == 32
                var nextClickValue = composer.rememberedValue()
                if (existingClickValue || nextClickValue === empty) {
                    nextClickValue = ScreenNavigationAction(3, produce)
                    composer.updateRememberedValue(nextClickValue)
                }
                val orgClickValue = nextClickValue as () -> Unit
                composer.endReplaceGroup()
                // Both OrgDialogContent instances get the same state and selection holder, told
                // apart by 0 and 1, so they share one selected index.
                y0.T1_2.a(
                    orgClickValue,
                    K0.h_2.b(-1676924758, OrgDialogContent(state, holderValue, 0), composer),
                    null,
                    K0.h_2.b(1832044648, ProfileScreen(14, produce), composer),
                    null,
                    OrgDialogLambdas.pickerTitle,
                    K0.h_2.b(653047813, OrgDialogContent(state, holderValue, 1), composer),
                    null, 0L, 0L, 0L, 0L, 0.0f, null, composer, 1772592, 0, 16276
                )
                composer.endReplaceGroup()
            } else if (items != null && items.size == 1) {
                composer.startReplaceGroup(-642610607)
                composer.endReplaceGroup()
                // With one organisation, the choice is made during composition without a dialog,
                // and it runs again each time this branch recomposes.
                state.onClick(OrgSelected(items[0]))
            } else {
                // A null or empty list shows the empty dialog, using the fixed parts from
                // OrgDialogLambdas.
                composer.startReplaceGroup(-642606711)
                composer.startReplaceGroup(-642606411)
                val existingBottomAction = (dirty and 0x70) == 32
                var newBottomAction = composer.rememberedValue()
                if (existingBottomAction || newBottomAction === empty) {
                    newBottomAction = ScreenNavigationAction(4, produce)
                    composer.updateRememberedValue(newBottomAction)
                }
                val invokeBottomAction = newBottomAction as () -> Unit
                composer.endReplaceGroup()
                y0.T1_2.a(
                    invokeBottomAction,
                    OrgDialogLambdas.emptyConfirmButton,
                    null,
                    K0.h_2.b(-805564815, ProfileScreen(15, produce), composer),
                    null,
                    OrgDialogLambdas.emptyTitle,
                    OrgDialogLambdas.emptyText,
                    null, 0L, 0L, 0L, 0L, 0.0f, null, composer, 1772592, 0, 16276
                )
                composer.endReplaceGroup()
            }
            composer.endReplaceGroup()
        } else {
            composer.startReplaceGroup(-642562429)
            // Shifting dirty right by 6 and masking with 0xe moves content's slot into the
            // first-parameter position for invokeContentAndEnd. For example, 256 becomes 4.
            ComposeUtils.invokeContentAndEnd((dirty shr 6) and 0xe, content, composer, false)
        }
        composer.endRestartGroup()?.updateScope(RendererLambda(this, state, produce, content, changed, 8))
    }
}
