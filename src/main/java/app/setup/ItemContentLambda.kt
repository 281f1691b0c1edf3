/*
 * Renders one list row for the branch that `kind` selects, taking four untyped arguments and
 * casting them per branch. In kinds 0, 1, 3, 4 and the default branch, p1 is a LazyItemScope, p2
 * the row index, p3 the composer and p4 an integer change mask. Each of these folds scope and
 * index checks into that mask and calls composer.T() when the mask test and composer.G() both
 * pass; otherwise it looks up the row in `items` and emits it. Click handlers are read back with
 * composer.P() and are rebuilt and stored through composer.j0 only when the read value equals
 * `empty` or an input check reports true. Kind 2 instead picks an entry from a list held in
 * `callback` and shows it only if one remains.
 */
package app.setup

import address.search.ItemCallback
import androidx.compose.foundation.lazy.LazyItemScope
import app.actions.ComposableContent
import app.android.ActivityReports
import app.calendar.CalendarInfo
import app.calendar.CalendarState
import app.contact.detail.ContactScreenState
import app.contacts.ui.RowAction
import app.data.models.Activity2
import app.data.models.ActivityType
import app.data.models.Contact
import app.data.models.Waypoint
import app.forms.FormFields
import app.lists.ItemLoader
import app.navigation.ItemOverlay
import app.remember.ComposeRemember
import app.ui3.SetBooleanAction
import app.ui3.ViewState
import app.ui4.ComposeUtils
import app.ui5.ComposeDialogs
import app.ui5.ContactItems
import app.ui5.ItemCard
import app.ui5.WaypointRow
import app.util.ListBuilders
import kotlin.jvm.functions.Function4
import kotlin.jvm.internal.Lambda
import setup.ui.ActionLambda
import setup.ui.ScreenState
import androidx.compose.ui.Modifier

/**
 * Composable item content for several lists; [kind] selects which one is drawn.
 */
class ItemContentLambda(
    val items: Any?,
    val state: Any?,
    val callback: Any?,
    val kind: Int,
) : Lambda<Unit>(4), Function4<Any?, Any?, Any?, Any?, Unit> {
    /**
     * Takes callback before state, the reverse of the primary constructor, and forwards both into
     * the same fields, so both constructors fill `state` and `callback` identically.
     */
    constructor(items: List<*>, callback: Function1<*, *>, state: Any?, kind: Int) : this(items, state, callback, kind)

    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?) {
        // Each handler lookup below compares its read-back value with this one and, on a match,
        // builds and stores a new handler.
        val empty = C0.m_2.a
        // Scope bits used when composer.f(scope) returns false; 4 is used when it returns true.
        val changedBit = 2
        when (kind) {
            0 -> {
                val scope = p1 as LazyItemScope
                val index = (p2 as Number).toInt()
                val composer = p3 as C0.q_2
                val changed = (p4 as Number).toInt()
                // Bits under mask 6 are filled in from composer.f(scope) only if the caller left
                // them clear. Trace: changed = 128 gives 128 or 2 = 130 when f is false, then 130
                // or 16 = 146 when composer.d(index) is false, and 146 and 0x93 equals 146, so the
                // row is skipped if composer.G() holds. Any 4 or 32 from a true check, or a
                // missing 128, breaks the match and the row is emitted.
                var bits = if ((changed and 6) == 0) changed or (if (composer.f(scope)) 4 else changedBit) else changed
                if ((changed and 0x30) == 0) {
                    // Index bits are filled the same way, 32 for a true composer.d(index) and 16
                    // for false, but only when the caller left mask 0x30 clear.
                    bits = bits or (if (composer.d(index)) 32 else 16)
                }
                // Skip when nothing relevant changed
                if ((bits and 0x93) == 146 && composer.G()) {
                    composer.T()
                } else {
                    val waypoint = (items as M0.t_2<*>).get(index) as Waypoint
                    composer.Z(-1179796792)
                    // Passes on the index bits of the mask plus 0x200; for bits = 146 that is (146
                    // and 0x70) or 0x200 = 16 or 512 = 528.
                    WaypointRow(state as ItemLoader, index, waypoint, callback as (Any?) -> Unit, composer, (bits and 0x70) or 0x200)
                    composer.q(false)
                }
                return
            }
            1 -> {
                val scope = p1 as LazyItemScope
                val index = (p2 as Number).toInt()
                val composer = p3 as C0.q_2
                val changed = (p4 as Number).toInt()
                val bits = if ((6 and changed) == 0) changed or (if (composer.f(scope)) 4 else changedBit) else changed
                // Same mask derivation and skip test as kind 0, written as one expression, so the
                // folded bits are not kept for later use.
                if (((if ((changed and 0x30) == 0) bits or (if (composer.d(index)) 32 else 16) else bits) and 0x93) == 146 && composer.G()) {
                    composer.T()
                } else {
                    val activityType = (items as List<*>)[index] as ActivityType
                    composer.Z(1447109212)
                    composer.Z(877964378)
                    // Only rows after the first call q7.e5_2.a, so the call sits between rows and
                    // none precedes row 0.
                    if (index > 0) {
                        q7.e5_2.a(null, 0L, 0.0f, 0.0f, composer, 0, 15)
                    }
                    composer.q(false)
                    val screenState = state as ScreenState
                    // Marks the card selected when this type's id matches the activityType of the
                    // screen's current activity; with no current activity the right-hand side is
                    // null.
                    val selected = activityType.id == screenState.activity?.activityType
                    composer.Z(877970978)
                    // Uses non-short-circuit `or` so both composer.h checks run on every pass.
                    val changedFlag = composer.h(activityType) or composer.h(screenState)
                    var action = composer.P()
                    // The handler is rebuilt when either input check reports true or nothing
                    // usable was read, so a closure over an older activityType or screenState is
                    // not kept.
                    if (changedFlag || action == empty) {
                        action = ActionLambda(activityType, screenState, callback as C0.i0_2<*>, 0)
                        composer.j0(action)
                    }
                    val function = action as () -> Unit
                    composer.q(false)
                    ItemCard.SelectableCard(selected, function, null, K0.h_2.b(210621332, ComposableContent(activityType, 8), composer), composer, 3072, 4)
                    composer.q(false)
                }
                return
            }
            2 -> {
                val composeScope = p1 as Y.m_2
                var navEntry = p2 as W2.i_2?
                val composer = p3 as C0.q_2
                // Unless the flag is set, use the last listed entry equal to the given one
                if (!((state as C0.i0_2<*>).value as Boolean)) {
                    val list = (callback as C0.l1_2<*>).value as List<*>
                    // Walks the list from its end, so when several elements equal navEntry the
                    // last one wins, and the list's own element replaces navEntry. Example: for
                    // list [A, B, A2] with A2 equal to A and navEntry A, the result is A2; a
                    // navEntry equal to no element leaves the loop through the else branch with
                    // null.
                    val iterator = list.listIterator(list.size)
                    while (true) {
                        var f: Any?
                        if (iterator.hasPrevious()) {
                            f = iterator.previous()
                            if (navEntry != f) {
                                continue
                            }
                        } else {
                            f = null
                        }
                        navEntry = f as W2.i_2?
                        break
                    }
                }
                // A null entry, whether from p2 or from a failed search, draws nothing.
                if (navEntry != null) {
                    // Wraps the entry and the compose scope in ItemOverlay mode 3 as the content
                    // handed to app.ui5.M6_2.a along with items.
                    val content = K0.h_2.b(-1263531443, ItemOverlay(3, navEntry, composeScope), composer)
                    app.ui5.M6_2.a(navEntry, items as L0.j_2, content, composer, 384)
                }
                return
            }
            3 -> {
                val scope = p1 as LazyItemScope
                val index = (p2 as Number).toInt()
                val composer = p3 as C0.q_2
                val changed = (p4 as Number).toInt()
                val bits = if ((changed and 6) == 0) changed or (if (composer.f(scope)) 4 else changedBit) else changed
                if (((if ((changed and 0x30) == 0) bits or (if (composer.d(index)) 32 else 16) else bits) and 0x93) == 146 && composer.G()) {
                    composer.T()
                } else {
                    val activity = (items as List<*>)[index] as Activity2
                    // Reads back a boolean holder; when it equals `empty`, a new one is made with
                    // C0.e_2.C(false, ...) and stored with j0 for later reads.
                    var selected = ComposeUtils.rememberedInGroups(1802766362, -496035811, composer)
                    if (selected == empty) {
                        selected = C0.e_2.C(false, C0.j0_2.e)
                        composer.j0(selected)
                    }
                    val selectedState = selected as C0.i0_2<*>
                    composer.q(false)
                    val formFields = FormFields
                    // A null activity name falls back to ActivityReports.displayName(activity).
                    val name = activity.name ?: ActivityReports.displayName(activity)
                    val icon = q7.t5_2.b(2131230920, composer)
                    composer.Z(-496025200)
                    var onClick = composer.P()
                    // Built only when nothing usable was read; it captures only selectedState,
                    // which is itself stored, so no input check is needed.
                    if (onClick == empty) {
                        onClick = SetBooleanAction(selectedState, 0)
                        composer.j0(onClick)
                    }
                    val onClickCb = onClick as () -> Unit
                    composer.q(false)
                    composer.Z(-496023264)
                    val onItemAction = callback as (Any?) -> Unit
                    // Rebuilt when the callback or the activity check reports true, so the handler
                    // always passes the current row's activity to ItemCallback mode 6.
                    val changedFlag2 = composer.f(onItemAction) or composer.h(activity)
                    var onLongClick = composer.P()
                    if (changedFlag2 || onLongClick == empty) {
                        onLongClick = ItemCallback(6, onItemAction, activity)
                        composer.j0(onLongClick)
                    }
                    val onLongClickCb = onLongClick as () -> Unit
                    composer.q(false)
                    formFields.IconListItem(icon, 0L, name, null, 0L, false, onClickCb, onLongClickCb, composer, 1572864, 58)
                    composer.Z(-496020540)
                    // The dialog branch runs only while selectedState holds true; the click
                    // handler above and both dialog handlers below receive this same holder.
                    if (selectedState.value as Boolean) {
                        composer.Z(-496017533)
                        val viewState = state as ViewState
                        val changedFlag3 = composer.h(viewState) or composer.h(activity)
                        var onDismiss = composer.P()
                        if (changedFlag3 || onDismiss == empty) {
                            // ActionLambda mode 1 gets viewState, activity and selectedState, and
                            // is rebuilt when the viewState or activity check reports true.
                            onDismiss = ActionLambda(viewState, activity, selectedState, 1)
                            composer.j0(onDismiss)
                        }
                        val onDismissCb = onDismiss as () -> Unit
                        // Unlike the dismiss handler, this one has no input check, because it
                        // captures only selectedState.
                        var onConfirm = ComposeRemember.rememberedInNextGroup(-496011247, composer, false)
                        if (onConfirm == empty) {
                            onConfirm = SetBooleanAction(selectedState, 1)
                            composer.j0(onConfirm)
                        }
                        val onConfirmCb = onConfirm as () -> Unit
                        composer.q(false)
                        // activity.isPlanned is passed as the dialog's first argument.
                        ComposeDialogs.ConfirmDialog(activity.isPlanned, onDismissCb, onConfirmCb, composer, 384)
                    }
                    composer.q(false)
                    composer.q(false)
                }
                return
            }
            4 -> {
                val scope = p1 as LazyItemScope
                val index = (p2 as Number).toInt()
                val composer = p3 as C0.q_2
                val changed = (p4 as Number).toInt()
                val bits = if ((changed and 6) == 0) changed or (if (composer.f(scope)) 4 else changedBit) else changed
                if (((if ((changed and 0x30) == 0) bits or (if (composer.d(index)) 32 else 16) else bits) and 0x93) == 146 && composer.G()) {
                    composer.T()
                } else {
                    val calendarInfo = (items as List<*>)[index] as CalendarInfo
                    composer.Z(-1252017446)
                    composer.Z(652349389)
                    val onSelect = callback as (Any?) -> Unit
                    // Here the calendar entry is checked with composer.f, where kinds 1 and 3 and
                    // the default branch use composer.h for the row value.
                    val changedFlag4 = composer.f(onSelect) or composer.f(calendarInfo)
                    var onClick2 = composer.P()
                    if (changedFlag4 || onClick2 == empty) {
                        onClick2 = ItemCallback(11, onSelect, calendarInfo)
                        composer.j0(onClick2)
                    }
                    val onClickCb2 = onClick2 as () -> Unit
                    composer.q(false)
                    // The first argument is the literal false, so calendar cards never receive the
                    // selected flag that kind 1 computes.
                    ItemCard.SelectableCard(false, onClickCb2, null, K0.h_2.b(-752775514, ComposableContent(calendarInfo, 22), composer), composer, 3072, 5)
                    composer.Z(652354333)
                    // Compares against the last index of state.calendars, not of items. Example:
                    // three calendars give last index 2, so rows 0 and 1 call q7.e5_2.a after
                    // their card and row 2 does not.
                    if (index < ListBuilders.lastIndex((state as CalendarState).calendars)) {
                        q7.e5_2.a(null, 0L, 0.0f, 0.0f, composer, 0, 15)
                    }
                    composer.q(false)
                    composer.q(false)
                }
                return
            }
            else -> {
                val scope = p1 as LazyItemScope
                val index = (p2 as Number).toInt()
                val composer = p3 as C0.q_2
                val changed = (p4 as Number).toInt()
                val bits = if ((changed and 6) == 0) changed or (if (composer.f(scope)) 4 else changedBit) else changed
                if (((if ((changed and 0x30) == 0) bits or (if (composer.d(index)) 32 else 16) else bits) and 0x93) == 146 && composer.G()) {
                    composer.T()
                } else {
                    // The default branch covers every kind other than 0 to 4 and draws contacts.
                    val contact = (items as List<*>)[index] as Contact
                    composer.Z(-1418910177)
                    composer.Z(92778621)
                    val onContactClick = callback as (Any?) -> Unit
                    val changedFlag5 = composer.f(onContactClick) or composer.h(contact)
                    var onClick3 = composer.P()
                    if (changedFlag5 || onClick3 == empty) {
                        // RowAction mode 1 captures the callback and this contact; it is rebuilt
                        // whenever either check reports true.
                        onClick3 = RowAction(onContactClick, contact, 1)
                        composer.j0(onClick3)
                    }
                    val onClickCb3 = onClick3 as () -> Unit
                    composer.q(false)
                    ContactItems.ContactRow(contact, onClickCb3, composer, 8)
                    composer.Z(92781213)
                    // Same last-row rule as kind 4, checked against state.contacts: a separator
                    // follows every contact row except the last.
                    if (index < ListBuilders.lastIndex((state as ContactScreenState).contacts)) {
                        ComposeUtils.itemSeparator(2131166019, composer, Modifier, composer)
                    }
                    composer.q(false)
                    composer.q(false)
                }
                return
            }
        }
    }
}
