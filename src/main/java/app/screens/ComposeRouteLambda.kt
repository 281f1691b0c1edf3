/*
 * Renders one of five screen parts, chosen by arity: the setup route, a tab dialog or start
 * effect, one PDF pager page, the tracking map route, or the button route. The two captures change
 * type with arity, so each branch casts them to what it needs, and a capture of the wrong type
 * fails with ClassCastException. Each callback is remembered the same way: open a keyed group,
 * check inputs with changed or changedInstance, rebuild only when an input changed or the slot
 * still holds the EMPTY sentinel, store it, close the group. Start and end calls must stay paired
 * so the group structure lines up on recomposition.
 */
package app.screens

import actions.InitialValue
import actions.NavigationAction
import activityresult.Callback
import android.graphics.pdf.PdfRenderer
import androidx.compose.foundation.layout.FillElement
import androidx.compose.foundation.layout.a_2
import androidx.compose.foundation.layout.c_2
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import animation.ComposeNodeReconciler
import animation.ComposeScope
import box.BoxMeasureHolder
import app.ui4.ButtonContent
import app.ui4.ButtonNavigation
import com.belvitra.button.ButtonActivity
import com.belvitra.button.ButtonViewModel
import com.belvitra.features.setup.ActivitySetupActivity
import com.belvitra.features.tab.TabActivity
import com.belvitra.features.tracking.TrackingActivity
import com.belvitra.setup.SetupViewModel
import com.belvitra.tracking.map.MyMapViewModel
import com.google.android.gms.internal.play_billing.a0_2
import common.DialogButtonContent
import common.ResultContract
import dialogs.DismissAction
import app.settings.ui.BooleanEventWrapper
import extras.CreationExtrasEmpty
import extras.ViewModelExtras
import app.viewmodel.HiltDelegatingFactory
import helpers.ScreenHelpers
import lambdas.ComposableLambdas
import layout.MeasureRule
import mapscreen.MyMapHost
import material.Dialogs
import navigation.BackStackEntry
import navigation.NavigationController
import app.layout.ComposeNodeFactory
import app.layout.ComposeNodeSetter
import node.UiNodeProperties
import pager.PagerItemScope
import app.compose2.ComposeResourcesKt
import results.Launchers
import recomposer.internal.ComposerUtils
import runtime.Composers
import runtime.Effects
import recomposer.internal.EmptyMarker
import runtime.GroupComposer
import runtime.LocalValues
import runtime.MutableValue
import ui.effects.EffectHandler
import app.settings.ActionDispatcher
import setupscreen.SetupScreen
import shapes.CornerShapes
import sync.DocumentLock
import app.tab.ScreenLambdas
import app.tab.TrackingStartAction
import trackingscreen.TrackingAction
import trackingscreen.TrackingLambdas
import ui.Alignments
import ui.BoxLayout
import ui.UiModifier
import uikit.Buttons
import uikit.FactoryLookup
import uikit.LabelButtons
import uikit.ResourceText
import uikit.SaveableStates
import uikit.ViewModelAccess
import viewmodels.StoreOwnerLocals

/**
 * arity selects a branch and is not a parameter count; in every branch p3 is the composer and p4 a
 * Number carrying the caller's change bits, while p1 and p2 differ per branch.
 */
class ComposeRouteLambda(
    val arity: Int,
    val capture0: Any?,
    val capture1: Any?,
) : Function4<Any?, Any?, Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        // rememberedValue returns this marker for a slot that was never written, so each remember
        // block below compares against it by identity to detect first-time creation.
        val sentinel: EmptyMarker = Composers.EMPTY
        when (arity) {
            0 -> {
                // Setup route
                p1 as ComposeScope
                p2 as BackStackEntry
                val composer = p3 as GroupComposer
                (p4 as Number).toInt()
                // Each launcher gets its own contract and its own remembered callback; this one
                // wraps onResult and is rebuilt only when onResult changes.
                val contract = ResultContract(2)
                composer.startGroup(-1284310990)
                val onResult = capture0 as Function1<Any?, Any?>
                val changedResult = composer.changed(onResult)
                var remembered = composer.rememberedValue()
                if (changedResult || remembered === sentinel) {
                    remembered = BooleanEventWrapper(5, onResult)
                    composer.updateRememberedValue(remembered)
                }
                val launcherCallback = remembered as Function1<Any?, Any?>
                composer.endGroup(false)
                // The two rememberLauncher calls keep a fixed order, because remembered state is
                // matched by position; swapping them would pair stored state with the wrong
                // launcher on recomposition.
                val firstLauncher: Callback = Launchers.rememberLauncher(contract, launcherCallback, composer, 0)
                val secondContract = ResultContract(2)
                composer.startGroup(-1284304213)
                val activity = capture1 as ActivitySetupActivity
                val changedActivity = composer.changedInstance(activity)
                var rememberedHandler = composer.rememberedValue()
                if (changedActivity || rememberedHandler === sentinel) {
                    rememberedHandler = EffectHandler(activity, 4)
                    composer.updateRememberedValue(rememberedHandler)
                }
                val resultHandler = rememberedHandler as Function1<Any?, Any?>
                composer.endGroup(false)
                val secondLauncher: Callback = Launchers.rememberLauncher(secondContract, resultHandler, composer, 0)
                val model: SetupViewModel = activity.viewModel
                composer.startGroup(-1284299708)
                // Uses or rather than ||, so all four checks run on every pass and the composer
                // records every input; short-circuiting would skip later checks and leave their
                // recorded values out of step. The dispatcher is rebuilt if the activity, onResult
                // or either launcher changed.
                val changedAny = composer.changedInstance(activity) or composer.changed(onResult) or
                    composer.changedInstance(firstLauncher) or composer.changedInstance(secondLauncher)
                var rememberedDispatcher = composer.rememberedValue()
                if (changedAny || rememberedDispatcher === sentinel) {
                    rememberedDispatcher = ActionDispatcher(activity, onResult, firstLauncher, secondLauncher, 6)
                    composer.updateRememberedValue(rememberedDispatcher)
                }
                val onAction = rememberedDispatcher as Function1<Any?, Any?>
                composer.endGroup(false)
                SetupScreen.content(model, onAction, composer, 8)
                return Unit
            }
            1 -> {
                // Tab dialog or start effect, depending on the two flags
                val first = p1 as Boolean
                val second = p2 as Boolean
                val composer = p3 as GroupComposer
                val changedFlags = (p4 as Number).toInt()
                // If the caller left bits 0x6 unset, the composer is asked whether first changed:
                // 4 if it did, 2 if not. Bits 0x30 are handled the same way for second, adding 32
                // or 16.
                val flags = if ((6 and changedFlags) == 0) {
                    changedFlags or (if (composer.changedFlag(first)) 4 else 2)
                } else {
                    changedFlags
                }
                val dirty = if ((changedFlags and 0x30) == 0) flags or (if (composer.changedFlag(second)) 32 else 16) else flags
                // Skips only when dirty masked with 0x93 is exactly 146 and the composer allows
                // skipping. Example: changedFlags 128 with neither flag changed gives 128|2 = 130,
                // then 130|16 = 146, which matches, so the body is skipped. With changedFlags 0,
                // dirty is 18, which never matches, so the body runs.
                if ((dirty and 0x93) == 146 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else if (first) {
                    if (second) {
                        composer.startGroup(-1913628821)
                        // With no inputs the saveable value is keyed on nothing here, and its
                        // initializer is remembered once with no change check, since it depends on
                        // nothing.
                        val inputs = arrayOfNulls<Any>(0)
                        composer.startGroup(1046648107)
                        var rememberedInitial = composer.rememberedValue()
                        if (rememberedInitial === sentinel) {
                            rememberedInitial = InitialValue(5)
                            composer.updateRememberedValue(rememberedInitial)
                        }
                        val initial = rememberedInitial as Function0<Any?>
                        composer.endGroup(false)
                        val showDialog = SaveableStates.rememberSaveable(inputs, null, null, initial, composer, 3072, 6) as MutableValue
                        // The dialog is composed only while showDialog holds true; the dismiss
                        // action is keyed on the state object, so it stays bound to the same
                        // showDialog.
                        if (showDialog.value as Boolean) {
                            composer.startGroup(1046653577)
                            val changedState = composer.changed(showDialog)
                            var rememberedDismiss = composer.rememberedValue()
                            if (changedState || rememberedDismiss === sentinel) {
                                rememberedDismiss = DismissAction(showDialog, 22)
                                composer.updateRememberedValue(rememberedDismiss)
                            }
                            val onDismiss = rememberedDismiss as Function0<Any?>
                            composer.endGroup(false)
                            // The two composable lambdas are remembered under fixed keys; the
                            // first builds button content over the state held in capture1, the
                            // second over showDialog.
                            Dialogs.alertDialog(
                                onDismiss,
                                ComposableLambdas.rememberLambda(-515694056, DialogButtonContent(capture1 as MutableValue, 28), composer),
                                null,
                                ComposableLambdas.rememberLambda(285237658, DialogButtonContent(showDialog, 29), composer),
                                null,
                                ScreenLambdas.dialogTitle,
                                ScreenLambdas.dialogText,
                                null,
                                0L,
                                0L,
                                0L,
                                0L,
                                0.0f,
                                null,
                                composer,
                                1772592,
                                0,
                                16276,
                            )
                        }
                        composer.endGroup(false)
                    } else {
                        // With first true and second false, an effect keyed on Unit is launched
                        // instead of the dialog; its remembered body is replaced only when the
                        // activity instance changes.
                        composer.startGroup(1046732461)
                        val key = Unit
                        composer.startGroup(1046733112)
                        val activity = capture0 as TabActivity
                        val changedActivity = composer.changedInstance(activity)
                        var rememberedEffect = composer.rememberedValue()
                        if (changedActivity || rememberedEffect === sentinel) {
                            rememberedEffect = TrackingStartAction(activity, null)
                            composer.updateRememberedValue(rememberedEffect)
                        }
                        val startEffect = rememberedEffect as Function2<Any?, Any?, Any?>
                        composer.endGroup(false)
                        Effects.launchedEffect(composer, key, startEffect)
                        composer.endGroup(false)
                    }
                }
                return Unit
            }
            2 -> {
                // PDF pager page
                p1 as PagerItemScope
                val page = (p2 as Number).toInt()
                val composer = p3 as GroupComposer
                val changedFlags = (p4 as Number).toInt()
                // Shifts the caller's change bits three places up and keeps only 0x380 for
                // pdfPage: 0x70 becomes 0x380, 0x10 becomes 0x80, and 0x0F becomes 0x78 and then
                // 0.
                ScreenHelpers.pdfPage(capture0 as DocumentLock, capture1 as PdfRenderer, page, composer, (changedFlags shl 3) and 0x380)
                return Unit
            }
            3 -> {
                // Tracking map route
                val scope = p1 as ComposeScope
                val entry = p2 as BackStackEntry
                val composer = p3 as GroupComposer
                a0_2.q(p4 as Number, scope, "\$this\$composable", entry, "it")
                val fillMaxSize: FillElement = c_2.c
                val boxRule: MeasureRule = BoxMeasureHolder.boxMeasureRule(Alignments.screenAlignment, false)
                val keyHash = composer.compoundKeyHash
                val locals: LocalValues = composer.currentLocalValues()
                val boxModifier: UiModifier = BoxLayout.materialize(composer, fillMaxSize)
                val nodeFactory: ComposeNodeFactory = UiNodeProperties.nodeFactory
                // A composer without an applier cannot hold nodes, so this branch ends with a
                // NullPointerException before any node is started.
                if (composer.applier == null) {
                    ComposerUtils.invalidApplier()
                    throw NullPointerException()
                }
                // While inserting, a new node is created from nodeFactory, and otherwise the
                // existing node is reused; then the measure rule, locals, key hash and modifier
                // are applied to it in that order.
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                val setMeasureRule: ComposeNodeSetter = UiNodeProperties.setMeasureRule
                ComposerUtils.updateNode(composer, boxRule, setMeasureRule)
                val setLocalValues: ComposeNodeSetter = UiNodeProperties.setLocalValues
                ComposerUtils.updateNode(composer, locals, setLocalValues)
                val setKeyHash: ComposeNodeSetter = UiNodeProperties.setKeyHash
                // The key hash goes to the node only on insertion or when it differs from the
                // value in the current slot.
                if (composer.inserting || composer.rememberedValue() != keyHash) {
                    ComposeNodeReconciler.updateKeyHash(keyHash, composer, keyHash, setKeyHash)
                }
                val setModifier: ComposeNodeSetter = UiNodeProperties.setModifier
                ComposerUtils.updateNode(composer, boxModifier, setModifier)
                composer.startReplaceableGroup(1890788296)
                // The view-model owner comes from the composition; if none is provided, the route
                // fails with IllegalStateException.
                val owner = StoreOwnerLocals.current(composer)
                    ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                val viewModelFactory: HiltDelegatingFactory = FactoryLookup.factoryFor(owner, composer)
                composer.startReplaceableGroup(1729797275)
                // Owners that supply default creation extras pass them on; any other owner gets
                // the empty extras.
                val extras: ViewModelExtras = if (owner is HasDefaultViewModelProviderFactory) {
                    owner.defaultViewModelCreationExtras
                } else {
                    CreationExtrasEmpty.EMPTY
                }
                val viewModel: ViewModel = ViewModelAccess.viewModel(MyMapViewModel::class.java, owner, viewModelFactory, extras, composer)
                // Closes the two replaceable groups opened for the lookup, innermost first, before
                // any content is emitted.
                composer.endGroup(false)
                composer.endGroup(false)
                MyMapHost.content(viewModel as MyMapViewModel, composer, 8)
                composer.startGroup(1755447115)
                val navController = capture0 as NavigationController
                // The back action is remembered and rebuilt only when the navigation controller
                // instance changes.
                val changedController = composer.changedInstance(navController)
                var rememberedBack = composer.rememberedValue()
                if (changedController || rememberedBack === sentinel) {
                    rememberedBack = NavigationAction(navController, 6)
                    composer.updateRememberedValue(rememberedBack)
                }
                val onBack = rememberedBack as Function0<Any?>
                composer.endGroup(false)
                // The same radius goes to the two middle corner arguments, while the outer two
                // stay 0.
                val corner = 8f
                Buttons.button(
                    onBack,
                    null,
                    false,
                    null,
                    null,
                    CornerShapes.rounded(0.0f, corner, corner, 0.0f, 9),
                    null,
                    null,
                    null,
                    TrackingLambdas.backButtonContent,
                    composer,
                    805306368,
                    478,
                )
                // The overlay box pads fillMaxSize with a dimension resource and is built as a
                // second node inside the still-open outer node, reusing the same factory and
                // setters.
                val paddedModifier: UiModifier = a_2.j(fillMaxSize, ComposeResourcesKt.dimension(2131165356, composer))
                val overlayRule: MeasureRule = BoxMeasureHolder.boxMeasureRule(Alignments.overlayAlignment, false)
                val overlayKeyHash = composer.compoundKeyHash
                val overlayLocals: LocalValues = composer.currentLocalValues()
                val overlayModifier: UiModifier = BoxLayout.materialize(composer, paddedModifier)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                ComposerUtils.updateNode(composer, overlayRule, setMeasureRule)
                ComposerUtils.updateNode(composer, overlayLocals, setLocalValues)
                if (composer.inserting || composer.rememberedValue() != overlayKeyHash) {
                    ComposeNodeReconciler.updateKeyHash(overlayKeyHash, composer, overlayKeyHash, setKeyHash)
                }
                ComposerUtils.updateNode(composer, overlayModifier, setModifier)
                val label = ResourceText.string(2131820707, composer)
                composer.startGroup(1940194967)
                // The click action is remembered per TrackingActivity instance and handed to the
                // label button together with a string resource.
                val activity = capture1 as TrackingActivity
                val changedActivity = composer.changedInstance(activity)
                var rememberedClick = composer.rememberedValue()
                if (changedActivity || rememberedClick === sentinel) {
                    rememberedClick = TrackingAction(activity, 3)
                    composer.updateRememberedValue(rememberedClick)
                }
                val onClick = rememberedClick as Function0<Any?>
                composer.endGroup(false)
                LabelButtons.labelButton(null, label, false, 0L, false, onClick, composer, 0, 29)
                // The two endGroup(true) calls close the overlay node and then the outer box node,
                // matching the two startReusableNode calls in reverse order.
                composer.endGroup(true)
                composer.endGroup(true)
                return Unit
            }
            else -> {
                // Button route
                val scope = p1 as ComposeScope
                val entry = p2 as BackStackEntry
                val composer = p3 as GroupComposer
                a0_2.q(p4 as Number, scope, "\$this\$composable", entry, "it")
                val fillMaxSize: FillElement = c_2.c
                // The button route builds no box node of its own; it passes fillMaxSize straight
                // to ButtonContent and looks up ButtonViewModel the same way as the map route.
                composer.startReplaceableGroup(1890788296)
                val owner = StoreOwnerLocals.current(composer)
                    ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                val viewModelFactory: HiltDelegatingFactory = FactoryLookup.factoryFor(owner, composer)
                composer.startReplaceableGroup(1729797275)
                val extras: ViewModelExtras = if (owner is HasDefaultViewModelProviderFactory) {
                    owner.defaultViewModelCreationExtras
                } else {
                    CreationExtrasEmpty.EMPTY
                }
                val viewModel: ViewModel = ViewModelAccess.viewModel(ButtonViewModel::class.java, owner, viewModelFactory, extras, composer)
                composer.endGroup(false)
                composer.endGroup(false)
                val model = viewModel as ButtonViewModel
                composer.startGroup(102296659)
                val navController = capture0 as NavigationController
                val changedController = composer.changedInstance(navController)
                val activity = capture1 as ButtonActivity
                // Non-short-circuit or keeps both change checks running on every pass; the
                // navigation callback is rebuilt if either the controller or the activity changed.
                val changedAny = changedController or composer.changedInstance(activity)
                var rememberedNavigation = composer.rememberedValue()
                if (changedAny || rememberedNavigation === sentinel) {
                    rememberedNavigation = ButtonNavigation(navController, activity, 1)
                    composer.updateRememberedValue(rememberedNavigation)
                }
                val onNavigate = rememberedNavigation as Function1<Any?, Any?>
                composer.endGroup(false)
                ButtonContent.content(fillMaxSize, model, onNavigate, composer, 3078)
                return Unit
            }
        }
    }
}
