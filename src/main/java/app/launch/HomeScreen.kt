/*
 * Draws the home screen from a HomeViewModel: Screen reads model.homeState through T5_2.d and
 * hands the State it gets, with the produce callback, to Content. Content writes one outer column
 * node and fills it from top to bottom: a load indicator or error dialog, an optional tinted
 * section from billingStatus, an optional details card, an optional billing card, an optional
 * account section and the controls built by C7.b_2, each gated by a field of State. Both functions
 * work out from their changed bits which parameters differ, skip when none do, and register a
 * lambda that re-enters them on recomposition. Callbacks that capture state sit in remembered
 * slots and are rebuilt only when the state instance changes, while dialog toggles are remembered
 * once. Every startReplaceGroup or startReusableNode has a matching end, in reverse order, which
 * keeps the composer's slots in step.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.launch

import C0.P_2
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ScopeUpdateScope
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.text.font.FontWeight
import app.data.models.Activity2
import app.data.models.BillingStatus
import app.data.models.DeadlineStatus
import app.data.models.SharedMobileDevice
import app.data.models.TrialStatus
import app.data.models.User
import app.android.ActivityReports
import app.lambdas.ComposableLambdas
import app.layout.ComposeUiNode
import app.model.LocalConfig
import app.model.ThemeTerms
import app.state.ErrorResult
import app.state.LoadState
import app.state.LoadingState
import app.state.SuccessResult
import app.theme.ExtendedColors
import app.theme.LocalExtendedColors
import app.ui5.ErrorDialogs
import com.belvitra.home.HomeViewModel
import com.google.android.gms.internal.play_billing.a0_2
import app.tracking.ui.Q_2
import hash.KeyHashUpdater
import layout.ColumnPolicies
import layout.RowKt
import layout.RowScopeInstance
import recomposer.internal.ComposerUtils
import recomposer.internal.end
import ui.ModifierMaterializer
import app.ui5.T5_2
import app.ui5.V5_2
import app.ui5.b6_2
import app.ui5.e6_2
import app.ui5.s5_2
import app.ui5.s7_2
import app.ui5.t5_2
import app.ui5.w5_2
import s0.B2_2
import y0.H1_2
import y0.T1_2
import y0.k4_2
import y0.q0_2

/**
 * Holds no fields, so all state lives in the composer's slots or in the State passed down.
 */
object HomeScreen {

    /**
     * The changed bits hold one pair per parameter: bits 1-2 for model, bits 4-5 for produce and
     * bits 7-8 for this. In each pair the higher value means the argument differs from last time
     * and the lower means it is the same. A pair is filled in here from changedInstance or changed
     * only when the caller left it at zero. Example: caller passes 0, model unchanged, produce
     * changed and this unchanged give dirty 2 or 32 or 128 = 162, and 162 and 0x93 is 130, not
     * 146, so the body runs.
     */
    fun Screen(model: HomeViewModel, produce: Function1<Any?, Unit>, composer: Composer, changed: Int) {
        composer.startRestartGroup(976006024)
        var dirty: Int
        if ((changed and 6) == 0) {
            dirty = (if (composer.changedInstance(model)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.changedInstance(produce)) 32 else 16)
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or (if (composer.changed(this)) 256 else 128)
        }
        // 0x93 keeps bit 0 and the low bit of each pair. 146 is 128 + 16 + 2, so this matches only
        // when all three pairs hold their "false" value and bit 0 is clear, and composer.skipping must
        // also hold.
        if ((dirty and 0x93) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            composer.startDefaults()
            // Bit 0 of changed is set on the restart path, because the scope lambda at the end
            // passes changed or 1 back in.
            if ((changed and 1) != 0 && !composer.defaultsInvalid) {
                composer.skipToGroupEnd()
            }
            composer.endDefaults()
            // Masking with 0x3f0 clears bit 0 and the model pair, so Content starts with its state
            // pair at zero and checks state itself. The produce pair at bits 4-5 passes through in
            // the position where Content reads it. The value from T5_2.d is cast to State, so a
            // value of any other type throws ClassCastException.
            Content(T5_2.d(model.homeState, composer).value as State, produce, composer, dirty and 0x3f0)
        }
        // endRestartGroup returns null when there is no scope to update. Otherwise the lambda lets
        // the recomposer re-run Screen on its own with the same model and produce.
        val scope: ScopeUpdateScope? = composer.endRestartGroup()
        if (scope != null) {
            scope.updateScope { c, _ -> Screen(model, produce, c, ComposerUtils.updateChangedFlags(changed or 1)) }
        }
    }

    /**
     * The changed bits hold state in bits 1-2 and produce in bits 4-5, filled in the same way as
     * in Screen. The body is skipped only when bit 0 is clear, both parameters are reported as the
     * same (2 and 16, so 18) and the composer is skipping. Example: dirty 2 or 32 = 34 gives 34
     * and 0x13 = 2, so Content recomposes because produce changed. The whole column composes in
     * every load state; loading and error only add an indicator or dialog ahead of it.
     */
    fun Content(state: State, produce: Function1<Any?, Unit>, composer: Composer, changed: Int) {
        composer.startRestartGroup(-1917505356)
        val stateDirty: Int
        if ((changed and 6) == 0) {
            stateDirty = changed or (if (composer.changedInstance(state)) 4 else 2)
        } else {
            stateDirty = changed
        }
        val dirty = if ((changed and 0x30) == 0) stateDirty or (if (composer.changedInstance(produce)) 32 else 16) else stateDirty
        if ((dirty and 0x13) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Loading, error or loaded state of the home data
            val loadState: LoadState = state.load
            val isLoading = loadState is LoadingState
            // Composer.Empty marks a slot that has never been written. Each cached callback and
            // toggle below compares against it by identity, which is how first composition is told
            // apart from reuse.
            val emptySlot: Any = Composer.Empty
            if (isLoading) {
                composer.startReplaceGroup(-1936056832)
                // The loading branch draws through m4.g_2.r and does not stop the rest of Content
                // from composing below it.
                m4.g_2.r(2131821311, 0, composer, composer, false)
            } else if (loadState is ErrorResult) {
                composer.startReplaceGroup(-1936053715)
                val error: com.belvitra.core.data.endpoints.Error = loadState.error
                composer.startReplaceGroup(-1936052537)
                val stateChanged = composer.changedInstance(state)
                var cachedRetry: Any? = composer.rememberedValue()
                // Rebuilt when composer.changedInstance(state) reports true or the slot still holds emptySlot;
                // otherwise the stored retry is reused. The other state-bound callbacks below
                // (indices 1 to 4 of z_2) follow the same rule.
                if (stateChanged || cachedRetry === emptySlot) {
                    cachedRetry = z_2(state, 0)
                    composer.updateRememberedValue(cachedRetry)
                }
                val retry = cachedRetry as Function0<*>
                // The first end(false) closes the inner remember group and the second closes the
                // error branch group, in reverse order of their starts.
                composer.end(false)
                // The wrapper lambda is new on each pass, but the callback it calls stays the same
                // until state changes.
                ErrorDialogs.show(error, null, { retry() }, composer, 0, 2)
                composer.end(false)
            } else {
                // SuccessResult is compared by equality. Any load state that is none of
                // LoadingState, ErrorResult or SuccessResult reaches the throw of the value built
                // by a0_2.j, so a new kind of LoadState needs its own branch here.
                if (loadState != SuccessResult) {
                    throw a0_2.j(-1936058140, composer, false)
                }
                // On success an empty replace group with its own key is still written, so this
                // case also leaves a keyed group at this position.
                composer.startReplaceGroup(112008576)
                composer.end(false)
            }
            val modifier: Modifier = Modifier
            val columnModifier: Modifier = androidx.compose.foundation.layout.a_2.j(androidx.compose.foundation.layout.c_2.c,
                Lb.b_2.b(2131165356, composer))
            val horizontal: Alignment.Horizontal = Alignment.CenterHorizontally
            val verticalArrangement: Arrangement.Vertical = Arrangement.Top
            // The outer column stacks its children from the top and centers them horizontally.
            val columnPolicy: MeasurePolicy = ColumnPolicies.measurePolicy(verticalArrangement, horizontal, composer, 48)
            // The key hash, composition locals and materialized modifier are read before the node
            // is started and written onto it once it exists.
            val columnHash = composer.compoundKeyHash
            val columnLocals: CompositionLocalMap = composer.currentCompositionLocalMap
            val columnMaterialized: Modifier = ModifierMaterializer.materialize(composer, columnModifier)
            val nodeFactory: () -> Any? = ComposeUiNode.factory
            val applier: Applier<*>? = composer.applier
            // A null applier throws NullPointerException after ComposerUtils.invalidApplier(). The same check guards
            // every nested row and column below.
            if (applier == null) {
                ComposerUtils.invalidApplier()
                throw NullPointerException()
            }
            // On first composition (inserting), a new node is made from ComposeUiNode.factory. On
            // later passes the node already at this slot is reused, and the set calls that follow
            // update its properties instead of rebuilding it.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            // ComposerUtils.set writes the measure policy, the locals, the key hash and the
            // modifier to the node, in that order. The same four steps repeat for every nested row
            // and column below.
            val setMeasurePolicy = ComposeUiNode.setMeasurePolicy
            ComposerUtils.set(composer, columnPolicy, setMeasurePolicy)
            val setLocals = ComposeUiNode.setLocals
            ComposerUtils.set(composer, columnLocals, setLocals)
            val setHash = ComposeUiNode.setKeyHash
            // The hash is written only when composer.inserting is set or the stored slot differs from
            // columnHash.
            if (composer.inserting || composer.rememberedValue() != columnHash) {
                KeyHashUpdater.apply(columnHash, composer, columnHash, setHash)
            }
            val setModifier = ComposeUiNode.setModifier
            ComposerUtils.set(composer, columnMaterialized, setModifier)
            // Optional banner, tinted by its type
            composer.startReplaceGroup(-1669292058)
            val banner: BillingStatus? = state.billingStatus
            if (banner != null) {
                val bannerType: TrialStatus? = banner.status
                val branch: Int
                // branch is the ordinal plus one, or -1 for a null status. Ordinal 0 gives 1 and
                // the primary color; ordinal 1 gives 2 and the highlight color. A null status, or
                // ordinal 2 and above, writes only an empty group. Example: a status with ordinal
                // 1 maps to branch 2 and draws with colors.highlight at alpha 0.2.
                if (bannerType == null) {
                    branch = -1
                } else {
                    branch = bannerType.ordinal + 1
                }
                if (branch != 1) {
                    if (branch != 2) {
                        composer.startReplaceGroup(-651163390)
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(-1406541709)
                        // The extended colors are read inside their own group; the account section
                        // further down uses the same key for its read.
                        composer.startReplaceGroup(1968552969)
                        val colors = composer.consume(LocalExtendedColors) as ExtendedColors
                        composer.end(false)
                        // The two tinted variants pass the same flags, 196608 and 27. They differ
                        // only in the color and in the G_2 index captured by the content lambda.
                        T1_2.e(null, null, T1_2.n(colors.highlight.copy(alpha = 0.2f), composer), null, null,
                            ComposableLambdas.composableLambda(-1409380369, G_2(banner, 1), composer), composer, 196608, 27)
                        composer.end(false)
                    }
                } else {
                    composer.startReplaceGroup(-1406611555)
                    T1_2.e(null, null, T1_2.n((composer.consume(q0_2.a) as ColorScheme).primary.copy(alpha = 0.2f), composer), null, null,
                        ComposableLambdas.composableLambda(1702594566, G_2(banner, 0), composer), composer, 196608, 27)
                    composer.end(false)
                }
            }
            composer.end(false)
            V5_2.a(0, composer)
            f0.e_2.b(composer, androidx.compose.foundation.layout.c_2.e(modifier, Lb.b_2.b(2131165784, composer)))
            T5_2.a(0, 0, composer, f0.B_2.c(modifier))
            // Details card with two icon rows and a dialog behind a text button
            composer.startReplaceGroup(-1669147292)
            // One structural-equality policy is shared by both remembered Boolean toggles, so
            // writing the value a toggle already holds does not trigger recomposition.
            val policy = structuralEqualityPolicy<Boolean>()
            val details: SharedMobileDevice? = state.sharedMobileDevice
            // The card is composed only when sharedMobileDevice is non-null; details.name and
            // details.phoneNumber fill its two icon rows.
            if (details != null) {
                m4.g_2.s(2131165784, composer, modifier, composer)
                // RoundedCornerShape(4) is a percentage of the shorter side, not dp. Example: a
                // card 100 dp tall gets 4 dp corners.
                val cardModifier: Modifier = androidx.compose.foundation.layout.c_2.c(modifier, 1.0f).clip(
                    RoundedCornerShape(4)).background(s5_2.a(2131099775, composer), RectangleShape)
                val rowPolicy: MeasurePolicy = RowKt.measurePolicy(Arrangement.SpaceBetween, Alignment.Top, composer, 6)
                val rowHash = composer.compoundKeyHash
                val rowLocals: CompositionLocalMap = composer.currentCompositionLocalMap
                val rowMaterialized: Modifier = ModifierMaterializer.materialize(composer, cardModifier)
                if (applier == null) {
                    ComposerUtils.invalidApplier()
                    throw NullPointerException()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                ComposerUtils.set(composer, rowPolicy, setMeasurePolicy)
                ComposerUtils.set(composer, rowLocals, setLocals)
                if (composer.inserting || composer.rememberedValue() != rowHash) {
                    KeyHashUpdater.apply(rowHash, composer, rowHash, setHash)
                }
                ComposerUtils.set(composer, rowMaterialized, setModifier)
                // With weight(modifier, true), the inner column fills the width its siblings leave
                // in the card row, and the row's SpaceBetween pushes any later sibling to the far
                // edge.
                val innerModifier: Modifier = androidx.compose.foundation.layout.a_2.j(RowScopeInstance.instance.weight(modifier, true), Lb.b_2.b(2131165784, composer))
                val innerPolicy: MeasurePolicy = ColumnPolicies.measurePolicy(verticalArrangement, Alignment.Start, composer, 0)
                val innerHash = composer.compoundKeyHash
                val innerLocals: CompositionLocalMap = composer.currentCompositionLocalMap
                val innerMaterialized: Modifier = ModifierMaterializer.materialize(composer, innerModifier)
                if (applier == null) {
                    ComposerUtils.invalidApplier()
                    throw NullPointerException()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                ComposerUtils.set(composer, innerPolicy, setMeasurePolicy)
                ComposerUtils.set(composer, innerLocals, setLocals)
                if (composer.inserting || composer.rememberedValue() != innerHash) {
                    KeyHashUpdater.apply(innerHash, composer, innerHash, setHash)
                }
                ComposerUtils.set(composer, innerMaterialized, setModifier)
                val account: User? = state.user
                // accountName is null both when there is no user and when the user's email is
                // null. In either case the bold line is skipped, but its replace group is still
                // written.
                val accountName: String?
                if (account != null) {
                    accountName = account.email
                } else {
                    accountName = null
                }
                composer.startReplaceGroup(494441036)
                if (accountName != null) {
                    // The email is the only format argument of the string resource, and the line
                    // is drawn in bold.
                    k4_2.b(w5_2.o(2131821564, arrayOf<Any?>(accountName), composer), null, 0L, 0L, null, FontWeight.Bold, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, null, composer, 196608, 0, 131038)
                }
                f0.e_2.b(composer, m4.g_2.d(composer, false, 2131166019, composer, modifier))
                val centerVertically: Alignment.Vertical = Alignment.CenterVertically
                val startArrangement: Arrangement.Horizontal = Arrangement.Start
                val firstRowPolicy: MeasurePolicy = RowKt.measurePolicy(startArrangement, centerVertically, composer, 48)
                val firstRowHash = composer.compoundKeyHash
                val firstRowLocals: CompositionLocalMap = composer.currentCompositionLocalMap
                val firstRowMaterialized: Modifier = ModifierMaterializer.materialize(composer, modifier)
                if (applier == null) {
                    ComposerUtils.invalidApplier()
                    throw NullPointerException()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                ComposerUtils.set(composer, firstRowPolicy, setMeasurePolicy)
                ComposerUtils.set(composer, firstRowLocals, setLocals)
                if (composer.inserting || composer.rememberedValue() != firstRowHash) {
                    KeyHashUpdater.apply(firstRowHash, composer, firstRowHash, setHash)
                }
                ComposerUtils.set(composer, firstRowMaterialized, setModifier)
                // Each icon row calls H1_2.a with a drawable and a string resource, then a0_2.m,
                // then draws its text value.
                H1_2.a(t5_2.b(2131230979, composer), w5_2.n(2131820818, composer), null, 0L, composer, 0, 12)
                a0_2.m(2131165784, composer, modifier, composer)
                k4_2.b(details.name, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0,
                    131070)
                f0.e_2.b(composer, m4.g_2.d(composer, true, 2131166019, composer, modifier))
                val secondRowPolicy: MeasurePolicy = RowKt.measurePolicy(startArrangement, centerVertically, composer, 48)
                val secondRowHash = composer.compoundKeyHash
                val secondRowLocals: CompositionLocalMap = composer.currentCompositionLocalMap
                val secondRowMaterialized: Modifier = ModifierMaterializer.materialize(composer, modifier)
                if (applier == null) {
                    ComposerUtils.invalidApplier()
                    throw NullPointerException()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                ComposerUtils.set(composer, secondRowPolicy, setMeasurePolicy)
                ComposerUtils.set(composer, secondRowLocals, setLocals)
                if (composer.inserting || composer.rememberedValue() != secondRowHash) {
                    KeyHashUpdater.apply(secondRowHash, composer, secondRowHash, setHash)
                }
                ComposerUtils.set(composer, secondRowMaterialized, setModifier)
                H1_2.a(t5_2.b(2131230993, composer), w5_2.n(2131821292, composer), null, 0L, composer, 0, 12)
                a0_2.m(2131165784, composer, modifier, composer)
                k4_2.b(details.phoneNumber, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0,
                    131070)
                // Each end(true) closes one node group, innermost first, so the toggle, button and
                // dialog below are composed at a shallower level than the name and phone rows.
                composer.end(true)
                composer.end(true)
                composer.startReplaceGroup(-722729793)
                var cachedToggle: Any? = composer.rememberedValue()
                // The toggle is written only while the slot is empty and is not rebuilt when state
                // changes, so an open dialog stays open across new State snapshots.
                if (cachedToggle === emptySlot) {
                    cachedToggle = mutableStateOf(false, policy)
                    composer.updateRememberedValue(cachedToggle)
                }
                val showDialog = cachedToggle as MutableState<Boolean>
                var cachedOpen: Any? = B2_2.d(-722727368, composer, false)
                if (cachedOpen === emptySlot) {
                    // open, and dismiss below, capture showDialog, which stays fixed for this
                    // slot, so like the toggle they are built once.
                    cachedOpen = k6.k(showDialog, 15)
                    composer.updateRememberedValue(cachedOpen)
                }
                val open = cachedOpen as Function0<*>
                composer.end(false)
                T1_2.h(open, null, false, null, null, c_2.c, composer, 196614, 30)
                composer.startReplaceGroup(-722716276)
                // The dialog is composed only while showDialog is true. dismiss is built once from
                // the toggle, while confirm is rebuilt whenever state changes because it is made
                // from state by z_2.
                if (showDialog.value as Boolean) {
                    composer.startReplaceGroup(-722714503)
                    var cachedDismiss: Any? = composer.rememberedValue()
                    if (cachedDismiss === emptySlot) {
                        cachedDismiss = k6.k(showDialog, 16)
                        composer.updateRememberedValue(cachedDismiss)
                    }
                    val dismiss = cachedDismiss as Function0<*>
                    composer.end(false)
                    composer.startReplaceGroup(-722713477)
                    val stateChanged = composer.changedInstance(state)
                    var cachedConfirm: Any? = composer.rememberedValue()
                    if (stateChanged || cachedConfirm === emptySlot) {
                        cachedConfirm = z_2(state, 1)
                        composer.updateRememberedValue(cachedConfirm)
                    }
                    val confirm = cachedConfirm as Function0<*>
                    composer.end(false)
                    b6_2.a(dismiss, confirm, composer, 6)
                }
                composer.end(false)
                composer.end(true)
            }
            composer.end(false)
            // Billing card, flagged when the payment is overdue
            composer.startReplaceGroup(-1669049447)
            val billing: Activity2? = state.nextScheduledActivity
            if (billing != null) {
                m4.g_2.s(2131165784, composer, modifier, composer)
                // The flag is true only when computeDueState, given state.allowedAlertResumeDelay,
                // returns DeadlineStatus.OVERDUE; any other status gives false.
                e6_2.a(null, (if (billing != null) with(ActivityReports) { billing.computeDueState(state.allowedAlertResumeDelay) } else null) == DeadlineStatus.OVERDUE,
                    ComposableLambdas.composableLambda(-1821742754, O5.i_2(produce, billing, 3), composer), composer, 384)
            }
            composer.end(false)
            // Account section with its own load state and a manage dialog
            composer.startReplaceGroup(-1668982926)
            // The account section is composed only when quickPanicEnabled is set. Unlike the
            // top-level load state, a loadPanic value that is neither loading nor an error falls
            // to an empty group instead of throwing.
            if (state.quickPanicEnabled) {
                val accountLoad: LoadState = state.loadPanic
                if (accountLoad is LoadingState) {
                    composer.startReplaceGroup(-198834725)
                    m4.g_2.r(2131821311, 0, composer, composer, false)
                } else if (accountLoad is ErrorResult) {
                    composer.startReplaceGroup(-198686700)
                    val accountError: com.belvitra.core.data.endpoints.Error = accountLoad.error
                    composer.startReplaceGroup(-1668975237)
                    val stateChanged = composer.changedInstance(state)
                    var cachedRetry: Any? = composer.rememberedValue()
                    if (stateChanged || cachedRetry === emptySlot) {
                        cachedRetry = z_2(state, 2)
                        composer.updateRememberedValue(cachedRetry)
                    }
                    val retryAccount = cachedRetry as Function0<*>
                    composer.end(false)
                    ErrorDialogs.show(accountError, null, { retryAccount() }, composer, 0, 2)
                    composer.end(false)
                } else {
                    composer.startReplaceGroup(-198518525)
                    composer.end(false)
                }
                composer.startReplaceGroup(-1668969977)
                // (dirty and 0x70) == 32 holds only when produce was reported changed. Example:
                // with produce bits at 16, the effect is kept unless the state instance changed.
                // TrialExpiredLambda captures both values, so a change in either one rebuilds it.
                val effectChanged = composer.changedInstance(state) or ((dirty and 0x70) == 32)
                var cachedEffect: Any? = composer.rememberedValue()
                if (effectChanged || cachedEffect === emptySlot) {
                    cachedEffect = TrialExpiredLambda(state, produce)
                    composer.updateRememberedValue(cachedEffect)
                }
                val accountEffect = cachedEffect as Function2<*, *, *>
                composer.end(false)
                P_2.d(composer, state.panicActivity, accountEffect)
                f0.e_2.b(composer, androidx.compose.foundation.layout.c_2.e(modifier, Lb.b_2.b(2131165356, composer)))
                composer.startReplaceGroup(-1668962463)
                // showManage is remembered once, like showDialog, so the manage dialog survives
                // new State snapshots.
                var cachedManage: Any? = composer.rememberedValue()
                if (cachedManage === emptySlot) {
                    cachedManage = mutableStateOf(false, policy)
                    composer.updateRememberedValue(cachedManage)
                }
                val showManage = cachedManage as MutableState<Boolean>
                composer.end(false)
                val manageModifier: Modifier = androidx.compose.foundation.layout.c_2.c(modifier, 1.0f)
                composer.startReplaceGroup(585337536)
                val strings = composer.consume(LocalConfig.themeTerms) as ThemeTerms
                composer.end(false)
                // The label is termPanic.singular from the theme terms after s7_2.b, and the
                // control is tinted with the panic entry of the extended colors.
                val manageLabel = s7_2.b(strings.termPanic.singular)
                composer.startReplaceGroup(1968552969)
                val colors = composer.consume(LocalExtendedColors) as ExtendedColors
                composer.end(false)
                val manageColor = colors.panic
                composer.startReplaceGroup(-1668954764)
                var cachedShow: Any? = composer.rememberedValue()
                if (cachedShow === emptySlot) {
                    cachedShow = k6.k(showManage, 17)
                    composer.updateRememberedValue(cachedShow)
                }
                val show = cachedShow as Function0<*>
                composer.end(false)
                C7.b_2.a(manageModifier, manageLabel, false, manageColor, false, show, composer, 196614, 20)
                // The manage dialog is composed only while showManage is true; its hide callback
                // is built once from that toggle.
                if (showManage.value as Boolean) {
                    composer.startReplaceGroup(-1668950507)
                    var cachedHide: Any? = composer.rememberedValue()
                    if (cachedHide === emptySlot) {
                        cachedHide = k6.k(showManage, 18)
                        composer.updateRememberedValue(cachedHide)
                    }
                    val hide = cachedHide as Function0<*>
                    composer.end(false)
                    T1_2.a(hide, ComposableLambdas.composableLambda(-1420162951, Z5.v_2(state, 24), composer), null,
                        ComposableLambdas.composableLambda(337464187, Q_2(showManage, 5), composer), null, c_2.g, null, null, 0L, 0L, 0L, 0L, 0.0f,
                        null, composer, 199734, 0, 16340)
                }
            }
            // From here on, the code runs whether or not the account section was shown, so the
            // primary control is always composed.
            f0.e_2.b(composer, m4.g_2.d(composer, false, 2131165784, composer, modifier))
            val primaryModifier: Modifier = androidx.compose.foundation.layout.c_2.c(modifier, 1.0f)
            composer.startReplaceGroup(585337536)
            // formatArgs has room for the single argument of the string resource,
            // termActivity.singular, which is filled in after the theme terms are read.
            val formatArgs = arrayOfNulls<Any>(1)
            val strings = composer.consume(LocalConfig.themeTerms) as ThemeTerms
            composer.end(false)
            formatArgs[0] = strings.termActivity.singular
            val primaryLabel = s7_2.b(w5_2.o(2131821201, formatArgs, composer))
            composer.startReplaceGroup(-1668916274)
            val primaryStateChanged = composer.changedInstance(state)
            var cachedPrimary: Any? = composer.rememberedValue()
            if (primaryStateChanged || cachedPrimary === emptySlot) {
                cachedPrimary = z_2(state, 3)
                composer.updateRememberedValue(cachedPrimary)
            }
            val primaryClick = cachedPrimary as Function0<*>
            composer.end(false)
            C7.b_2.a(primaryModifier, primaryLabel, false, 0L, false, primaryClick, composer, 6, 28)
            composer.startReplaceGroup(-1668913107)
            val effectStateChanged = composer.changedInstance(state)
            // produceBits is computed once and reused by the secondary effect check below.
            val produceBits = dirty and 0x70
            val primaryEffectChanged = effectStateChanged or (produceBits == 32)
            var cachedPrimaryEffect: Any? = composer.rememberedValue()
            // ActivateTrialLambda is rebuilt when the state instance or produce changes, then
            // passed to P_2.d with state.newActivity.
            if (primaryEffectChanged || cachedPrimaryEffect === emptySlot) {
                cachedPrimaryEffect = ActivateTrialLambda(state, produce)
                composer.updateRememberedValue(cachedPrimaryEffect)
            }
            val primaryEffect = cachedPrimaryEffect as Function2<*, *, *>
            composer.end(false)
            P_2.d(composer, state.newActivity, primaryEffect)
            composer.startReplaceGroup(-1668905594)
            // The secondary control and its effect on state.quickStart are composed only when
            // quickStartEnabled is set.
            if (state.quickStartEnabled) {
                m4.g_2.s(2131165784, composer, modifier, composer)
                val secondaryModifier: Modifier = androidx.compose.foundation.layout.c_2.c(modifier, 1.0f)
                val secondaryLabel = s7_2.b(w5_2.n(2131821328, composer))
                composer.startReplaceGroup(-1668896431)
                val secondaryStateChanged = composer.changedInstance(state)
                var cachedSecondary: Any? = composer.rememberedValue()
                if (secondaryStateChanged || cachedSecondary === emptySlot) {
                    cachedSecondary = z_2(state, 4)
                    composer.updateRememberedValue(cachedSecondary)
                }
                val secondaryClick = cachedSecondary as Function0<*>
                composer.end(false)
                C7.b_2.b(secondaryModifier, secondaryLabel, false, 0L, false, secondaryClick, composer, 6, 28)
                composer.startReplaceGroup(-1668892030)
                val secondaryEffectChanged = composer.changedInstance(state) or (produceBits == 32)
                var cachedSecondaryEffect: Any? = composer.rememberedValue()
                if (secondaryEffectChanged || cachedSecondaryEffect === emptySlot) {
                    cachedSecondaryEffect = TrialLoadLambda(state, produce)
                    composer.updateRememberedValue(cachedSecondaryEffect)
                }
                val secondaryEffect = cachedSecondaryEffect as Function2<*, *, *>
                composer.end(false)
                P_2.d(composer, state.quickStart, secondaryEffect)
            }
            composer.end(false)
            // end(true) closes the outer column node started before the banner, once every section
            // has been added as its child.
            composer.end(true)
        }
        // As in Screen, the scope lambda re-runs Content with the captured state and produce and
        // with bit 0 of changed set.
        val scope: ScopeUpdateScope? = composer.endRestartGroup()
        if (scope != null) {
            scope.updateScope { c, _ -> Content(state, produce, c, ComposerUtils.updateChangedFlags(changed or 1)) }
        }
    }
}
