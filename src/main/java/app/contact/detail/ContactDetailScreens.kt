/*
 * Draws the contact detail form and the contacts list by driving the Compose Composer directly.
 * Each method opens a restart group and folds per-parameter change bits into a dirty mask. It
 * skips its body when nothing changed, then hands the restart scope a lambda that calls it again
 * with the same arguments. ContactDetailContent turns the detail view model's flow into a
 * ContactDetailState for ContactDetailsForm, which reports every user intent only through produce
 * as a ContactEffect. ContactsContent collects the list state and picks ContactsStatusContent when
 * no navigation callback is given, or else ContactScreenContent. Each start of a group or node
 * must be matched by one end in the same order on every pass, or the slot table falls out of step.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.contact.detail

import androidx.compose.foundation.layout.a_2
import androidx.compose.foundation.layout.c_2
import app.actions.ProduceAction
import app.actions.StateToggleAction
import app.buttons.OutlineButtons
import app.lambdas.ComposableLambdas
import app.data.models.Contact
import app.dialogs.StateLambda
import app.ui5.ErrorDialog
import composebridge.callComposable
import app.flow.ObservableState
import app.keys.KeyHashUpdater
import app.lambdas.CallbackLambda
import app.lambdas.ProduceLambda
import layout.Arrangement as Arrangements
import app.layout.ColumnPolicies
import app.layout.ColumnWeights
import layout.Spacers
import app.lazy.LazyLists
import app.listing.ListContentLambda
import widgets.Texts as MaterialText
import app.material.ScaffoldLayout
import androidx.compose.material3.Typography
import widgets.LocalTypography as TypographyLocals
import app.modifier.Alignments
import ui.ModifierMaterializer as ComposedModifiers
import ui.ModifierCompanion
import app.node.NodeSetters
import app.res.Dimensions
import recomposer.internal.ComposerUtils
import app.sections.SectionLambda
import app.state.ErrorResult
import app.state.LoadingState
import app.state.SuccessResult
import strings.StringChecks
import widgets.Texts as TextComposables
import androidx.compose.material3.ColorScheme as AppColors
import widgets.LocalColorScheme as ThemeLocals
import app.ui.LoadingDialog
import app.ui5.ButtonComposables
import app.ui5.ConfirmDialog
import app.ui5.FormComponents
import app.ui5.ColumnBuilder as ScrollModifiers
import app.ui5.FlowCollectors as StateCollector
import app.ui5.StringResources
import app.ui5.ValidationUtils
import androidx.compose.ui.res.stringResource
import com.belvitra.contacts.ContactDetailViewModel
import com.belvitra.contacts.ContactsViewModel
import com.google.android.gms.internal.play_billing.a0_2
import androidx.compose.runtime.Composer
import recomposer.internal.ComposerEmpty
import recomposer.internal.EmptyMarker
import androidx.compose.runtime.MutableState
import recomposer.internal.end
import recomposer.internal.RuntimeFunctions
import java.util.Locale

class ContactDetailScreens {
    companion object {
        @JvmField
        val instance = ContactDetailScreens()

        @JvmField
        val previewInstance = ContactDetailScreens()
    }

    /**
     * Collects viewModel.stateModel.stateFlow as Compose state, casts the current value to
     * ContactDetailState and passes it with produce to ContactDetailsForm, so each new flow value
     * recomposes the form.
     */
    fun ContactDetailContent(
        viewModel: ContactDetailViewModel,
        produce: (ContactEffect) -> Unit,
        composer: Composer,
        changed: Int
    ) {
        // Each parameter owns a 3-bit slot starting at bit 1 (viewModel bits 1-3, produce 4-6,
        // this 7-9). In a slot, 2 (shifted) means unchanged and 4 means changed, and bit 0 forces
        // a run. Bit 3 set in changed makes viewModel compare by identity (changedInstance)
        // instead of equals (changed).
        composer.startRestartGroup(696612174)
        // Bit flags recording which parameters changed since the last composition.
        var dirty = if ((changed and 6) == 0) {
            (if (if ((changed and 8) == 0) composer.changed(viewModel) else composer.changedInstance(viewModel)) 4 else 2) or changed
        } else {
            changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.changedInstance(produce)) 32 else 16)
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or (if (composer.changed(this)) 256 else 128)
        }
        // Skips only with bit 0 clear and every slot holding its unchanged value: 2|16|128 = 146.
        // A changed slot (4, 32 or 256) clears the low bit the mask tests, so the body runs.
        if ((dirty and 0x93) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            composer.startDefaults()
            // A restart (bit 0 set) with valid defaults skips the rest of the empty defaults group
            // only; the form below is still emitted.
            if ((changed and 1) != 0 && !composer.defaultsInvalid) {
                composer.skipToGroupEnd()
            }
            composer.endDefaults()
            // Keeps the produce and this slots and sets bit 3 in the state slot with its
            // unchanged/changed bits clear, so ContactDetailsForm re-checks state by identity:
            // dirty 146 becomes 128|16|8 = 152.
            ContactDetailsForm(
                StateCollector.collectAsState(viewModel.stateModel.stateFlow, composer).value as ContactDetailState,
                produce,
                composer,
                (dirty and 0x380) or ((dirty and 0x70) or 8)
            )
        }
        // When endRestartGroup yields a scope, the lambda re-runs this method with the same
        // arguments and changed with bit 0 set, passed through ComposerUtils.updateChangedFlags.
        val scope = composer.endRestartGroup()
        if (scope != null) {
            scope.updateScope { c, _ -> ContactDetailContent(viewModel, produce, c, ComposerUtils.updateChangedFlags(changed or 1)) }
        }
    }

    /**
     * Collects viewModel.lazyState.value as Compose state and shows the list either bare with
     * load-status dialogs or, when a navigation callback exists, through ContactScreenContent with
     * that callback as onBack.
     */
    fun ContactsContent(
        viewModel: ContactsViewModel,
        onAddContactDetails: () -> Unit,
        onEditContactDetails: (Contact) -> Unit,
        onNavigateToLeads: (() -> Unit)?,
        composer: Composer,
        changed: Int
    ) {
        composer.startRestartGroup(-1039323784)
        var dirty = if ((changed and 6) == 0) {
            (if (composer.changedInstance(viewModel)) 4 else 2) or changed
        } else {
            changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.changedInstance(onAddContactDetails)) 32 else 16)
        }
        // The onNavigateToLeads slot (bits 10-12) is filled with 0xc00 instead of being compared,
        // so that argument takes no part in the skip decision here or in ContactScreenContent.
        var dirty2 = (if ((changed and 0x180) == 0) {
            dirty or (if (composer.changedInstance(onEditContactDetails)) 256 else 128)
        } else {
            dirty
        }) or 0xc00
        if ((changed and 0x6000) == 0) {
            dirty2 = dirty2 or (if (composer.changed(this)) 16384 else 8192)
        }
        val navigateAction: (() -> Unit)?
        if ((dirty2 and 0x2493) == 9362 && composer.skipping) {
            composer.skipToGroupEnd()
            navigateAction = onNavigateToLeads
        } else {
            // Outside a skip, navigateAction keeps the caller's value whether or not bit 0 of
            // changed is set. The status branch runs only when that value is null.
            composer.startDefaults()
            if ((changed and 1) != 0 && !composer.defaultsInvalid) {
                composer.skipToGroupEnd()
                navigateAction = onNavigateToLeads
            } else {
                navigateAction = onNavigateToLeads
            }
            composer.endDefaults()
            val collectAsState = RuntimeFunctions.collectAsState(viewModel.lazyState.value as ObservableState, composer)
            if (navigateAction == null) {
                composer.startReplaceGroup(1675829048)
                // The state slot is cleared so it is re-checked. The onAdd and onEdit slots pass
                // through, and shr 3 moves the this slot from bits 13-15 down to 10-12, because no
                // navigation argument sits between them.
                ContactsStatusContent(
                    collectAsState.value as ContactScreenState,
                    onAddContactDetails,
                    onEditContactDetails,
                    composer,
                    (dirty2 and 0x3f0) or ((dirty2 shr 3) and 0x1c00)
                )
                composer.end(false)
            } else {
                composer.startReplaceGroup(1675831520)
                // Masking with 0xfff0 clears only the state slot; the other slots keep their
                // positions, since ContactScreenContent takes the arguments in the same order.
                ContactScreenContent(
                    collectAsState.value as ContactScreenState,
                    onAddContactDetails,
                    onEditContactDetails,
                    navigateAction,
                    composer,
                    dirty2 and 0xfff0
                )
                composer.end(false)
            }
        }
        val scope = composer.endRestartGroup()
        if (scope != null) {
            scope.updateScope { c, _ -> ContactsContent(viewModel, onAddContactDetails, onEditContactDetails, navigateAction, c, ComposerUtils.updateChangedFlags(changed or 1)) }
        }
    }

    /**
     * Lays out one scrolling, centred column: for a new contact (contact null) an extra action
     * button and an upper-cased caption come first. Then the field section, a header, a save
     * button gated by the field rules and, for an existing contact, a confirm dialog and the
     * button that opens it.
     */
    fun ContactDetailsForm(
        state: ContactDetailState,
        produce: (ContactEffect) -> Unit,
        composer: Composer,
        changed: Int
    ) {
        composer.startRestartGroup(-1234263013)
        var dirty = if ((changed and 6) == 0) {
            changed or (if (if ((changed and 8) == 0) composer.changed(state) else composer.changedInstance(state)) 4 else 2)
        } else {
            changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.changedInstance(produce)) 32 else 16)
        }
        // Skips when state and produce both read unchanged and no restart is forced: 2|16 = 18
        // under mask 0x13.
        if ((dirty and 0x13) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val scrollState = ScrollModifiers.rememberScroll(composer)
            val modifier = ModifierCompanion.instance
            val padded = a_2.j(
                ScrollModifiers.verticalScroll(c_2.c, scrollState),
                Dimensions.dimensionResource(2131165356, composer)
            )
            val alignment = Alignments.centered
            val measurePolicy = ColumnPolicies.columnMeasurePolicy(Arrangements.top, alignment, composer, 48)
            val keyHash = composer.compoundKeyHash
            val localMap = composer.currentCompositionLocalMap
            val materialized = ComposedModifiers.materialize(composer, padded)
            val factory = NodeSetters.nodeFactory
            // Emits the column layout node.
            if (composer.applier == null) {
                RuntimeFunctions.invalidApplier()
            }
            // startReusableNode opens the node that end(true) closes at the end of the body;
            // createNode runs only while inserting, and later passes reuse the existing node.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            RuntimeFunctions.updateNode(composer, measurePolicy, NodeSetters.setMeasurePolicy)
            RuntimeFunctions.updateNode(composer, localMap, NodeSetters.setLocalMap)
            val setKeyHash = NodeSetters.setKeyHash
            // The compound key hash is written only on insertion or when it differs from the
            // remembered one, so an unchanged hash costs no node update.
            if (composer.inserting || composer.rememberedValue() != keyHash) {
                KeyHashUpdater.update(keyHash, composer, keyHash, setKeyHash)
            }
            RuntimeFunctions.updateNode(composer, materialized, NodeSetters.setModifier)
            // This replace group is opened and closed whether or not contact is null, so the group
            // count is the same on every pass.
            composer.startReplaceGroup(-2065731536)
            val empty = ComposerEmpty.empty
            val contact = state.contact
            if (contact == null) {
                val fillWidth = c_2.c(modifier, 1.0f)
                val label = StringResources.stringResource(2131820606, composer)
                composer.startReplaceGroup(-2065725590)
                // The produce slot reads 32 only when produce changed, so ProduceAction(4,
                // produce) is rebuilt for a new callback and otherwise taken from the slot table.
                val produceChanged = (dirty and 0x70) == 32
                var remembered = composer.rememberedValue()
                if (produceChanged || remembered === empty) {
                    remembered = ProduceAction(4, produce)
                    composer.updateRememberedValue(remembered)
                }
                val onClick = remembered as Function0<*>
                composer.end(false)
                ButtonComposables.primaryButton(fillWidth, label, false, 0L, false, onClick, composer, 6, 28)
                Spacers.spacer(composer, c_2.e(modifier, Dimensions.dimensionResource(2131165784, composer)))
                // Locale.ROOT gives the same capitals on every device locale, e.g. "i" never
                // becomes a dotted capital under a Turkish locale.
                val upperCased = StringResources.stringResource(2131821255, composer).uppercase(Locale.ROOT)
                TextComposables.text(
                    upperCased, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    composer, 0, 0, 131070
                )
                Spacers.spacer(composer, c_2.e(modifier, Dimensions.dimensionResource(2131165784, composer)))
            }
            composer.end(false)
            FormComponents.section(
                ComposableLambdas.composableLambda(-1928168354, SectionLambda(28, state, produce), composer),
                composer,
                6
            )
            FormComponents.sectionHeader(StringResources.stringResource(2131820765, composer), composer, 0)
            Spacers.spacer(composer, ColumnWeights.fill(modifier))
            Spacers.spacer(composer, c_2.e(modifier, Dimensions.dimensionResource(2131165784, composer)))
            val fillWidth = c_2.c(modifier, 1.0f)
            val saveLabel = StringResources.stringResource(2131821381, composer)
            val name = state.name
            val enabled: Boolean
            // Save is enabled only for a non-blank name, a phone accepted by isValidPhone, and an
            // email that is null, blank or accepted by isValidEmail. For example, "Ann", a valid
            // phone and "" enable it, while a name of "  " disables it whatever else is set.
            if (name != null && !StringChecks.isBlank(name) && ValidationUtils.isValidPhone(state.phone)) {
                val email = state.email
                enabled = email == null || StringChecks.isBlank(email) || ValidationUtils.isValidEmail(email)
            } else {
                enabled = false
            }
            composer.startReplaceGroup(-2065647710)
            // Same rule as the earlier action: ProduceAction(5, produce) is rebuilt only when the
            // produce slot reads 32.
            val produceChanged = (dirty and 0x70) == 32
            var rememberedSave = composer.rememberedValue()
            if (produceChanged || rememberedSave === empty) {
                rememberedSave = ProduceAction(5, produce)
                composer.updateRememberedValue(rememberedSave)
            }
            val onSave = rememberedSave as Function0<*>
            composer.end(false)
            ButtonComposables.primaryButton(fillWidth, saveLabel, enabled, 0L, false, onSave, composer, 6, 24)
            // Opened and closed whether or not contact is set, so the existing-contact block
            // always sits in the same group.
            composer.startReplaceGroup(-2065644064)
            if (contact != null) {
                Spacers.spacer(composer, c_2.e(modifier, Dimensions.dimensionResource(2131166019, composer)))
                composer.startReplaceGroup(-2065640217)
                var rememberedDialog = composer.rememberedValue()
                // showDialog is created once and then kept, and it is never rebuilt on new state
                // or produce, so the dialog's open flag survives those changes.
                if (rememberedDialog === empty) {
                    rememberedDialog = RuntimeFunctions.mutableStateOf(false, EmptyMarker.structural)
                    composer.updateRememberedValue(rememberedDialog)
                }
                val showDialog = rememberedDialog as MutableState<Boolean>
                // Closes the remember group, then opens the dialog group before reading
                // showDialog; reading the state here ties this restart scope to the flag, so
                // changing it recomposes the form.
                if (composer.end(false).let { composer.startReplaceGroup(-2065637777); showDialog.value }) {
                    composer.startReplaceGroup(-2065635589)
                    var rememberedDismiss = composer.rememberedValue()
                    // The dismiss action depends only on showDialog, whose identity never changes,
                    // so it is built once.
                    if (rememberedDismiss === empty) {
                        rememberedDismiss = StateToggleAction(showDialog, 14)
                        composer.updateRememberedValue(rememberedDismiss)
                    }
                    val onDismiss = rememberedDismiss as Function0<*>
                    composer.end(false)
                    ConfirmDialog.show(
                        onDismiss,
                        ComposableLambdas.composableLambda(400309302, ProduceLambda(17, produce), composer),
                        null,
                        ComposableLambdas.composableLambda(343443956, StateLambda(showDialog, 11), composer),
                        ContactSingletons.dialogIcon,
                        null,
                        null,
                        0L,
                        0L,
                        null,
                        composer,
                        27702,
                        996
                    )
                }
                // Ends the dialog group opened inside the if condition, on both the shown and the
                // hidden path.
                composer.end(false)
                val dialogButtonWidth = c_2.c(modifier, 1.0f)
                val dialogButtonLabel = StringResources.stringResource(2131820803, composer)
                composer.startReplaceGroup(461001160)
                // The error colour is read from the current ColorScheme local inside its own group
                // and used to tint the dialog button.
                val colors = composer.consume(ThemeLocals.local) as AppColors
                composer.end(false)
                val color = colors.error
                composer.startReplaceGroup(-2065604646)
                var rememberedOpen = composer.rememberedValue()
                // Built once, like the dismiss action, and wrapping the same showDialog state.
                if (rememberedOpen === empty) {
                    rememberedOpen = StateToggleAction(showDialog, 15)
                    composer.updateRememberedValue(rememberedOpen)
                }
                val onOpenDialog = rememberedOpen as Function0<*>
                composer.end(false)
                ButtonComposables.primaryButton(
                    dialogButtonWidth, dialogButtonLabel, false, color, false, onOpenDialog, composer, 196614, 20
                )
            }
            composer.end(false)
            // end(false) closes the existing-contact group; end(true) then closes the column node
            // opened by startReusableNode.
            composer.end(true)
        }
        val scope = composer.endRestartGroup()
        if (scope != null) {
            scope.updateScope { c, _ -> ContactDetailsForm(state, produce, c, ComposerUtils.updateChangedFlags(changed or 1)) }
        }
    }

    /**
     * Shows a title, a description, a lazy list built from state and onEditContactDetails, and an
     * add button in a start-aligned column. It then adds a loading or error dialog chosen from
     * state.loadState.
     */
    fun ContactsStatusContent(
        state: ContactScreenState,
        onAddContactDetails: () -> Unit,
        onEditContactDetails: (Contact) -> Unit,
        composer: Composer,
        changed: Int
    ) {
        composer.startRestartGroup(-84561396)
        var dirty = if ((changed and 6) == 0) {
            (if (composer.changedInstance(state)) 4 else 2) or changed
        } else {
            changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.changedInstance(onAddContactDetails)) 32 else 16)
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or (if (composer.changedInstance(onEditContactDetails)) 256 else 128)
        }
        // Same skip rule as ContactDetailContent: 2|16|128 = 146 with bit 0 clear.
        if ((dirty and 0x93) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val modifier = ModifierCompanion.instance
            val padded = a_2.j(c_2.c, Dimensions.dimensionResource(2131165356, composer))
            val measurePolicy = ColumnPolicies.columnMeasurePolicy(Arrangements.top, Alignments.startAligned, composer, 0)
            val keyHash = composer.compoundKeyHash
            val localMap = composer.currentCompositionLocalMap
            val materialized = ComposedModifiers.materialize(composer, padded)
            val factory = NodeSetters.nodeFactory
            // Emits the column layout node.
            if (composer.applier == null) {
                RuntimeFunctions.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            RuntimeFunctions.updateNode(composer, measurePolicy, NodeSetters.setMeasurePolicy)
            RuntimeFunctions.updateNode(composer, localMap, NodeSetters.setLocalMap)
            val setKeyHash = NodeSetters.setKeyHash
            if (composer.inserting || composer.rememberedValue() != keyHash) {
                KeyHashUpdater.update(keyHash, composer, keyHash, setKeyHash)
            }
            RuntimeFunctions.updateNode(composer, materialized, NodeSetters.setModifier)
            val title = StringResources.stringResource(2131820775, composer)
            val typography = TypographyLocals.local
            MaterialText.text(
                title, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                (composer.consume(typography) as Typography).titleLarge, composer, 0, 0, 65534
            )
            Spacers.spacer(composer, c_2.e(modifier, Dimensions.dimensionResource(2131166019, composer)))
            MaterialText.text(
                StringResources.stringResource(2131820773, composer), null, 0L, 0L, null, null, null, 0L, null,
                null, 0L, 0, false, 0, 0, null, (composer.consume(typography) as Typography).bodyMedium, composer,
                0, 0, 65534
            )
            Spacers.spacer(composer, c_2.e(modifier, Dimensions.dimensionResource(2131165784, composer)))
            val listModifier = ColumnWeights.fill(modifier)
            composer.startReplaceGroup(-1334039298)
            // Boolean or evaluates both sides, so changedInstance(state) runs on every pass; the
            // list content is rebuilt when the onEdit slot reads 256 or state is a new instance.
            val invalid = ((dirty and 0x380) == 256) or composer.changedInstance(state)
            var remembered = composer.rememberedValue()
            val empty = ComposerEmpty.empty
            if (invalid || remembered === empty) {
                remembered = ListContentLambda(8, state, onEditContactDetails)
                composer.updateRememberedValue(remembered)
            }
            val content = remembered as Function1<*, *>
            composer.end(false)
            LazyLists.column(listModifier, null, null, false, null, null, null, false, content, composer, 0, 254)
            Spacers.spacer(composer, c_2.e(modifier, Dimensions.dimensionResource(2131165784, composer)))
            // The onAdd slot moves from bits 4-6 to 16-18, the slot of the sixth argument, so the
            // button sees whether onAddContactDetails changed: 16 becomes 65536 and 32 becomes
            // 131072.
            OutlineButtons.outlinedButton(
                c_2.c(modifier, 1.0f),
                StringResources.stringResource(2131820605, composer),
                false,
                0L,
                false,
                onAddContactDetails,
                composer,
                ((dirty shl 12) and 0x70000) or 6,
                28
            )
            // The column node closes before the status branch, so any dialog is emitted after the
            // column rather than inside it.
            composer.end(true)
            val loadState = state.loadState
            // Exactly one branch runs, each inside its own replace group: loading shows a dialog,
            // an error shows a dialog with retry, success adds an empty group, and any other value
            // throws.
            if (loadState is LoadingState) {
                composer.startReplaceGroup(1675911036)
                callComposable(composer) { LoadingDialog(stringResource(2131821311)) }.also { composer.end(false) }
            } else if (loadState is ErrorResult) {
                composer.startReplaceGroup(1675915025)
                val error = loadState.error
                composer.startReplaceGroup(1675916203)
                val stateChanged = composer.changedInstance(state)
                var rememberedRetry = composer.rememberedValue()
                if (stateChanged || rememberedRetry === empty) {
                    // The retry lambda captures state, so it is rebuilt whenever state is a new
                    // instance; it calls state.perform(ContactAction).
                    rememberedRetry = { state.perform(ContactAction) }
                    composer.updateRememberedValue(rememberedRetry)
                }
                val onRetry = rememberedRetry as Function0<*>
                composer.end(false)
                callComposable(composer) { ErrorDialog(error, null, onRetry as () -> Unit) }
                composer.end(false)
            } else {
                if (loadState != SuccessResult) {
                    throw a0_2.j(1675909732, composer, false)
                }
                composer.startReplaceGroup(413893664)
                composer.end(false)
            }
        }
        val scope = composer.endRestartGroup()
        if (scope != null) {
            scope.updateScope { c, _ -> ContactsStatusContent(state, onAddContactDetails, onEditContactDetails, c, ComposerUtils.updateChangedFlags(changed or 1)) }
        }
    }

    /**
     * Passes onBack through CallbackLambda and the list with its add and edit callbacks through
     * ContactsListLambda to ScaffoldLayout.scaffold as two keyed composable lambdas.
     */
    fun ContactScreenContent(
        state: ContactScreenState,
        onAddContactDetails: () -> Unit,
        onEditContactDetails: (Contact) -> Unit,
        onBack: (() -> Unit)?,
        composer: Composer,
        changed: Int
    ) {
        composer.startRestartGroup(215572632)
        var dirty = if ((changed and 6) == 0) {
            (if (composer.changedInstance(state)) 4 else 2) or changed
        } else {
            changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.changedInstance(onAddContactDetails)) 32 else 16)
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or (if (composer.changedInstance(onEditContactDetails)) 256 else 128)
        }
        val dirtyWithBack = if ((changed and 0xc00) == 0) {
            dirty or (if (composer.changedInstance(onBack)) 2048 else 1024)
        } else {
            dirty
        }
        // Skipping needs bit 0 clear and the unchanged bit of slots 0-3: 2|16|128|1024 = 1170; the
        // this slot passed in by ContactsContent is not tested.
        if ((dirtyWithBack and 0x493) == 1170 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            ScaffoldLayout.scaffold(
                null,
                ComposableLambdas.composableLambda(-1047797932, CallbackLambda(onBack, 13), composer),
                null,
                null,
                null,
                0,
                0L,
                0L,
                null,
                ComposableLambdas.composableLambda(
                    761536553,
                    ContactsListLambda(state, onAddContactDetails, onEditContactDetails, 1),
                    composer
                ),
                composer,
                805306416,
                509
            )
        }
        val scope = composer.endRestartGroup()
        if (scope != null) {
            scope.updateScope { c, _ -> ContactScreenContent(state, onAddContactDetails, onEditContactDetails, onBack, c, ComposerUtils.updateChangedFlags(changed or 1)) }
        }
    }
}
