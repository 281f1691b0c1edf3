/*
 * Renders one of four UI bodies, picked by kind, from a single Function3 whose four captured
 * fields mean different things per kind. In kind 0, primary is a ContactUiState, secondary the
 * finish callback, dateFormat a y0.U_2 and timeFormat a LocationAccess. Kind 1 takes an Activity,
 * a ViewState, a DateFormat and a SimpleDateFormat. Kind 2 takes a ContactsScreenState, an O0.r_2
 * modifier, a selection callback and ContactsActions, and kind 3 takes an Int? index, an ArrayList
 * of options, a C0.i0_2 expanded cell and a selection callback. Each callback and cell is cached
 * through the composer and rebuilt only when a change check on its inputs returns true or the
 * cache holds nothing yet.
 */
package app.setup

import app.actions.ActionThunk
import app.actions.PairContent
import app.actions.ResultContract
import app.actions.StateCommand
import app.actions.StateContent
import app.activities.ActivityAction
import app.android.ActivityReports
import app.contacts.ContactsActions
import app.contacts.ContactsContent
import app.contacts.ContactsScreenState
import app.data.models.Activity
import app.data.models.RouteStopType
import app.dropdowns.DropdownTrailingIcon
import app.forms.FormFields
import app.location.LocationAccess
import app.menus.MenuOptions
import app.refresh.RefreshAction
import app.toggles.MenuDismiss
import app.tracking.ui.ContactSource
import app.ui3.ViewState
import app.ui4.ComposeUtils
import app.ui4.ValueCallback
import app.ui5.IconResource
import app.ui5.JourneyScreensKt
import app.ui5.LocationStatusUtils
import app.ui5.PullRefresh
import app.ui5.RefreshContainer
import app.ui5.StringResources
import app.ui5.TextRanges
import java.text.DateFormat
import java.text.SimpleDateFormat
import kotlinx.coroutines.CoroutineScope
import androidx.compose.ui.Modifier

/**
 * Composable body shared by several screens; [kind] selects which content is emitted
 * and how the captured values are interpreted.
 */
class DispatchingLambda(
    @JvmField val primary: Any?,
    @JvmField val secondary: Any?,
    @JvmField val dateFormat: Any?,
    @JvmField val timeFormat: Any?,
    @JvmField val kind: Int,
) : Function3<Any?, Any?, Any?, Unit> {

    /**
     * Casts p2 to the composer and p3 to the change bits, then switches on kind, and any kind
     * other than 0, 1 or 2 takes the menu branch. p1 is cast in every branch, so a p1 of the wrong
     * type throws ClassCastException even in kinds 0 and 1, where the cast value is not used
     * afterwards.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        val composer = p2 as C0.q_2
        val changed = (p3 as Number).toInt()
        when (kind) {
            0 -> {
                p1 as f0.B_2
                // The render is skipped only when changed masked with 0x11 equals 16 and
                // composer.G() returns true. For example, changed = 16 gives 16 and may skip,
                // while changed = 17 gives 17 and always renders.
                if ((changed and 0x11) == 16 && composer.G()) {
                    composer.T()
                } else {
                    renderSheetContent(composer)
                }
            }
            1 -> {
                p1 as f0.v_2
                // Same skip test as kind 0: mask 0x11 must give 16 and composer.G() must return
                // true.
                if ((changed and 0x11) == 16 && composer.G()) {
                    composer.T()
                } else {
                    renderPulseContent(composer)
                }
            }
            2 -> {
                val paddingValues = p1 as f0.U_2
                // When the bits under mask 6 are clear, 4 or 2 is OR-ed in, depending on
                // composer.f(paddingValues). For example, changed = 16 with f false gives 18,
                // which matches 18 under mask 0x13 and may skip. With f true it gives 20, and 20
                // and 0x13 = 16, so it renders.
                val flags = if ((changed and 6) == 0) changed or (if (composer.f(paddingValues)) 4 else 2) else changed
                if ((flags and 0x13) == 18 && composer.G()) {
                    composer.T()
                } else {
                    renderPaddedContent(paddingValues, composer)
                }
            }
            else -> {
                val menuScope = p1 as s0.Y0_2
                var flags = changed
                if ((flags and 6) == 0) {
                    // Bit 8 of flags chooses composer.h over composer.f for the scope check. The
                    // resulting 4 or 2 feeds both the skip test below and the flags handed to
                    // renderExposedMenu.
                    flags = flags or if (if ((flags and 8) == 0) composer.f(menuScope) else composer.h(menuScope)) 4 else 2
                }
                if ((flags and 0x13) == 18 && composer.G()) {
                    composer.T()
                } else {
                    renderExposedMenu(menuScope, composer, flags)
                }
            }
        }
    }

    // Emits a box layout node and shows the screen that matches the current setup state.
    private fun renderSheetContent(composer: C0.q_2) {
        // Every cache lookup below builds a new object and passes it to composer.j0 when the
        // looked-up value is identical to empty; otherwise the cached object is reused as is.
        val empty = C0.m_2.a
        val sheetModifier = androidx.compose.animation.b_2.a()
        val measurePolicy = f0.r_2.e(O0.b_2.a, false)
        val compositeKeyHash = composer.P
        val localMap = composer.m()
        val materializedModifier = O0.a_2.d(composer, sheetModifier)
        val nodeFactory = n1.k.b
        // If composer.a is null, the method calls C0.e_2.x() and throws NullPointerException
        // before any node or state work.
        if (composer.a == null) {
            C0.e_2.x()
            throw NullPointerException()
        }
        composer.d0()
        // composer.O picks between passing nodeFactory to composer.l and calling composer.m0. The
        // same flag also forces the compositeKeyHash setter call below.
        if (composer.O) {
            composer.l(nodeFactory)
        } else {
            composer.m0()
        }
        C0.e_2.J(composer, measurePolicy, n1.k.g)
        C0.e_2.J(composer, localMap, n1.k.f)
        val setCompositeKeyHash = n1.k.j
        // compositeKeyHash was read from composer.P before the node was opened. The setter call
        // runs when composer.O is true or the value now returned by composer.P() differs from it.
        if (composer.O || composer.P() != compositeKeyHash) {
            Y.a_2.v(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
        }
        C0.e_2.J(composer, materializedModifier, n1.k.d)
        // primary must be a ContactUiState here. The branches below handle StopsState,
        // ChooseLocation and EditLocation, and any other subtype reaches the throw in the last
        // branch.
        val state = primary as ContactUiState
        val equalityPolicy = C0.j0_2.e
        if (state is StopsState) {
            // The reordering cell is built with false and equalityPolicy only when the lookup
            // returns empty. It has no change check on state, unlike the callbacks that follow.
            var reorderingValue = ComposeUtils.groupRemembered(1688526913, -1053911614, composer)
            if (reorderingValue === empty) {
                reorderingValue = C0.e_2.C(false, equalityPolicy)
                composer.j0(reorderingValue)
            }
            val reordering = reorderingValue as C0.i0_2
            composer.q(false)
            val itemCount: Int = state.items.size
            composer.Z(-1053908413)
            val changedState = composer.h(state)
            var sizeEffect = composer.P()
            if (changedState || sizeEffect === empty) {
                // ListSizeEffect captures state and the reordering cell and is rebuilt when
                // composer.h(state) is true. C0.P_2.d receives it together with itemCount.
                sizeEffect = ListSizeEffect(state, reordering, null)
                composer.j0(sizeEffect)
            }
            val onItemCountChanged = sizeEffect as suspend CoroutineScope.() -> Unit
            composer.q(false)
            C0.P_2.d(composer, itemCount, onItemCountChanged)
            composer.Z(-1053901918)
            var dialogValue = composer.P()
            if (dialogValue === empty) {
                dialogValue = C0.e_2.C(false, equalityPolicy)
                composer.j0(dialogValue)
            }
            val confirmDialogVisible = dialogValue as C0.i0_2
            composer.q(false)
            composer.Z(-1053899438)
            val changedForClose = composer.h(state)
            // In this kind secondary holds the finish callback, which is shared by onClose, onSave
            // and the confirm button. A change reported by composer.f(onFinish) rebuilds onClose
            // and onSave.
            val onFinish = secondary as () -> Unit
            val changedClose = changedForClose or composer.f(onFinish)
            var close = composer.P()
            if (changedClose || close === empty) {
                // onClose is built before the layout branch because StopsOverview and the J2_2.a
                // call after the branch both use it. ConfirmAction also captures the confirm
                // dialog cell.
                close = ConfirmAction(state, onFinish, confirmDialogVisible, 1)
                composer.j0(close)
            }
            val onClose = close as () -> Unit
            composer.q(false)
            val isReordering = reordering.value as Boolean
            val items = state.items
            // The reordering cell picks the layout. True shows ReorderStops, with StateCommand 21
            // as its finish action; false shows StopsOverview, with StateCommand 22 as its start
            // action. Both commands capture the same cell and are built once.
            if (isReordering) {
                var finish = ComposeUtils.groupRemembered(-1053890285, -1053886896, composer)
                if (finish === empty) {
                    finish = StateCommand(reordering, 21)
                    composer.j0(finish)
                }
                val finishReordering = finish as () -> Unit
                composer.q(false)
                composer.Z(-1053884891)
                val changedForMove = composer.h(state)
                var move = composer.P()
                if (changedForMove || move === empty) {
                    // MoveHandler 2 and StateHandler 0 are rebuilt whenever composer.h(state) is
                    // true, so after a rebuild they capture the state passed in this call.
                    move = MoveHandler(state, 2)
                    composer.j0(move)
                }
                val onItemMoved = move as (Any?, Any?) -> Unit
                composer.q(false)
                composer.Z(-1053879279)
                val changedForItem = composer.h(state)
                var itemChange = composer.P()
                if (changedForItem || itemChange === empty) {
                    itemChange = StateHandler(state, 0)
                    composer.j0(itemChange)
                }
                val onItemChanged = itemChange as (Any?) -> Unit
                composer.q(false)
                JourneyScreensKt.ReorderStops(items, finishReordering, onItemMoved, onItemChanged, composer, 48)
                composer.q(false)
            } else {
                var start = ComposeUtils.groupRemembered(-1053875099, -1053871889, composer)
                if (start === empty) {
                    start = StateCommand(reordering, 22)
                    composer.j0(start)
                }
                val startReordering = start as () -> Unit
                composer.q(false)
                composer.Z(-1053869935)
                val changedForClick = composer.h(state)
                var itemClick = composer.P()
                if (changedForClick || itemClick === empty) {
                    itemClick = StateHandler(state, 1)
                    composer.j0(itemClick)
                }
                val onItemClick = itemClick as (Any?) -> Unit
                composer.q(false)
                composer.Z(-1053867030)
                val changedForAdd = composer.h(state)
                var add = composer.P()
                if (changedForAdd || add === empty) {
                    add = StateAction(state, 0)
                    composer.j0(add)
                }
                val onAdd = add as () -> Unit
                composer.q(false)
                composer.Z(-1053862667)
                val changedSave = composer.h(state) or composer.f(onFinish)
                var save = composer.P()
                if (changedSave || save === empty) {
                    // ActionThunk code 9 captures both state and onFinish and is rebuilt if either
                    // change check reports true.
                    save = ActionThunk(9, state, onFinish)
                    composer.j0(save)
                }
                val onSave = save as () -> Unit
                composer.q(false)
                JourneyScreensKt.StopsOverview(items, startReordering, onItemClick, onAdd, onClose, onSave, composer, 48)
                composer.q(false)
            }
            // app.codec2.J2_2.a receives onClose after either layout, whatever the reordering
            // value.
            app.codec2.J2_2.a(false, onClose, composer, 0, 1)
            composer.Z(-1053855754)
            // The confirm dialog is emitted only while confirmDialogVisible is true. Its dismiss
            // action (StateCommand 23) and its button content both capture that same cell, and its
            // title and text come from SetupSingletons.
            if (confirmDialogVisible.value as Boolean) {
                composer.Z(-1053853162)
                var dismiss = composer.P()
                if (dismiss === empty) {
                    dismiss = StateCommand(confirmDialogVisible, 23)
                    composer.j0(dismiss)
                }
                val onDismiss = dismiss as () -> Unit
                composer.q(false)
                y0.T1_2.a(onDismiss, K0.h_2.b(-967849692, ConfirmButton(onFinish, confirmDialogVisible, 0), composer), null,
                        K0.h_2.b(-1203123230, StateContent(confirmDialogVisible, 7), composer), null,
                        SetupSingletons.dialogTitle, SetupSingletons.dialogText, null, 0L, 0L, 0L, 0L, 0.0f, null,
                        composer, 1772598, 0, 16276)
            }
            composer.q(false)
            // The reordering value is read again after the layouts have been emitted and is passed
            // with SheetStateEffect to C0.P_2.d. In this kind dateFormat holds the y0.U_2, and a
            // new effect is built when composer.f reports that object changed.
            val reorderingNow = reordering.value as Boolean
            composer.Z(-1053824757)
            val sheetState = dateFormat as y0.U_2
            val changedSheet = composer.f(sheetState)
            var sheetEffect = composer.P()
            if (changedSheet || sheetEffect === empty) {
                sheetEffect = SheetStateEffect(sheetState, null)
                composer.j0(sheetEffect)
            }
            val onReorderingChanged = sheetEffect as suspend CoroutineScope.() -> Unit
            composer.q(false)
            C0.P_2.d(composer, reorderingNow, onReorderingChanged)
            composer.q(false)
        } else if (state is ChooseLocation) {
            composer.Z(1691415400)
            // ResultContract 5 and StateHandler 2 feed app.codec2.I2_2.a, and the launcher it
            // returns is later captured by the pick-location action.
            val contract = ResultContract(5)
            composer.Z(-1053814258)
            val changedState = composer.h(state)
            var resultHandler = composer.P()
            if (changedState || resultHandler === empty) {
                resultHandler = StateHandler(state, 2)
                composer.j0(resultHandler)
            }
            val onResult = resultHandler as (Any?) -> Unit
            composer.q(false)
            val launcher = app.codec2.I2_2.a(contract, onResult, composer, 0)
            val coordinates = state.coordinates
            composer.Z(-1053799575)
            val changedCoordinates = composer.f(coordinates)
            var dialogValue = composer.P()
            // The dialog cell is rebuilt with false whenever composer.f(coordinates) is true, so a
            // new coordinates value starts with the dialog hidden.
            if (changedCoordinates || dialogValue === empty) {
                dialogValue = C0.e_2.C(false, equalityPolicy)
                composer.j0(dialogValue)
            }
            val coordinatesDialogVisible = dialogValue as C0.i0_2
            if (ComposeUtils.groupStateValue(composer, false, -1053793184, coordinatesDialogVisible) as Boolean) {
                composer.Z(-1053793322)
                var textValue = composer.P()
                if (textValue === empty) {
                    // The field text is built once. With coordinates, it is first and second as
                    // doubles joined by a comma and a space; for example, 52.5 and 13.4 give
                    // "52.5, 13.4" with a selection from 0 to 10. With null coordinates the text
                    // is empty and the range is 0 to 0.
                    var coordinatesText = ""
                    val current = state.coordinates
                    if (current != null) {
                        coordinatesText = "${(current.first as Number).toDouble()}, ${(current.second as Number).toDouble()}"
                    }
                    val selection = TextRanges.range(0, coordinatesText.length)
                    textValue = C0.e_2.C(C1.D_2(4, selection, coordinatesText), equalityPolicy)
                    composer.j0(textValue)
                }
                val coordinatesField = textValue as C0.i0_2
                var parsed = s0.B2_2.d(-1053783080, composer, false)
                if (parsed === empty) {
                    // parsedCoordinates is made by C0.e_2.u from StateCommand 24 over the field
                    // cell, and it is passed only to the PairContent used as the dialog's first
                    // content.
                    parsed = C0.e_2.u(StateCommand(coordinatesField, 24))
                    composer.j0(parsed)
                }
                val parsedCoordinates = parsed as C0.l1_2
                composer.q(false)
                composer.Z(-1053778346)
                val changedDialog = composer.f(coordinatesDialogVisible)
                var dismiss = composer.P()
                if (changedDialog || dismiss === empty) {
                    dismiss = StateCommand(coordinatesDialogVisible, 25)
                    composer.j0(dismiss)
                }
                val onDismiss = dismiss as () -> Unit
                composer.q(false)
                y0.T1_2.a(onDismiss, K0.h_2.b(-220405875, PairContent(4, state, parsedCoordinates), composer), null,
                        K0.h_2.b(1314990795, StateContent(coordinatesDialogVisible, 8), composer), null, null,
                        K0.h_2.b(1470602152, StateContent(coordinatesField, 9), composer), null, 0L, 0L, 0L, 0L,
                        0.0f, null, composer, 1575984, 0, 16308)
            }
            composer.q(false)
            // A missing waypoint or a null type falls back to RouteStopType.DESTINATION.
            val stopType = state.waypoint?.type ?: RouteStopType.DESTINATION
            composer.Z(-1053712352)
            // In this kind timeFormat carries the LocationAccess. ActionThunk code 10 pairs it
            // with the launcher and is rebuilt when composer.h reports a change in either.
            val locationAccess = timeFormat as LocationAccess
            val changedLauncher = composer.h(locationAccess) or composer.h(launcher)
            var pick = composer.P()
            if (changedLauncher || pick === empty) {
                pick = ActionThunk(10, locationAccess, launcher)
                composer.j0(pick)
            }
            val onPickLocation = pick as () -> Unit
            composer.q(false)
            composer.Z(-1053705131)
            val changedDialogState = composer.f(coordinatesDialogVisible)
            var show = composer.P()
            if (changedDialogState || show === empty) {
                // StateCommand 26 and the dismiss StateCommand 25 both capture
                // coordinatesDialogVisible and differ only by their code.
                show = StateCommand(coordinatesDialogVisible, 26)
                composer.j0(show)
            }
            val onEnterCoordinates = show as () -> Unit
            composer.q(false)
            composer.Z(-1053703114)
            val changedForConfirm = composer.h(state)
            var confirm = composer.P()
            if (changedForConfirm || confirm === empty) {
                // StateAction codes 1 and 2 capture state for confirm and cancel here, while codes
                // 3 and 4 serve the edit branch below.
                confirm = StateAction(state, 1)
                composer.j0(confirm)
            }
            val onConfirm = confirm as () -> Unit
            composer.q(false)
            composer.Z(-1053700141)
            val changedForCancel = composer.h(state)
            var cancel = composer.P()
            if (changedForCancel || cancel === empty) {
                cancel = StateAction(state, 2)
                composer.j0(cancel)
            }
            val onCancel = cancel as () -> Unit
            composer.q(false)
            JourneyScreensKt.ChooseLocationScreen(stopType, state.results, state.coordinates, onPickLocation,
                    onEnterCoordinates, onConfirm, onCancel, composer, 0)
            composer.q(false)
        } else {
            // Only EditLocation continues past this check; any other state throws the value
            // returned by a0_2.j.
            if (state !is EditLocation) {
                throw com.google.android.gms.internal.play_billing.a0_2.j(-1053907398, composer, false)
            }
            composer.Z(1695202856)
            val waypoint = state.waypoint
            // These two composer.Z calls are closed by the two composer.q(false) calls after the
            // editor lookup, so the counts must stay equal if steps are added between them.
            composer.Z(944617917)
            composer.Z(630322617)
            val changedWaypoint = composer.f(waypoint)
            var editor = composer.P()
            if (changedWaypoint || editor === empty) {
                // A new WaypointEditorState is made from the waypoint when composer.f(waypoint) is
                // true. onSave (ActionThunk 11) is then rebuilt as well, because it checks
                // composer.f(editorState).
                editor = WaypointEditorState(waypoint)
                composer.j0(editor)
            }
            val editorState = editor as WaypointEditorState
            composer.q(false)
            composer.q(false)
            composer.Z(-1053688269)
            val changedForCancel = composer.h(state)
            var cancel = composer.P()
            if (changedForCancel || cancel === empty) {
                cancel = StateAction(state, 3)
                composer.j0(cancel)
            }
            val onCancel = cancel as () -> Unit
            composer.q(false)
            composer.Z(-1053685218)
            val changedSave = composer.f(editorState) or composer.h(state)
            var save = composer.P()
            if (changedSave || save === empty) {
                save = ActionThunk(11, editorState, state)
                composer.j0(save)
            }
            val onSave = save as () -> Unit
            composer.q(false)
            composer.Z(-1053676979)
            val changedForRemove = composer.h(state)
            var remove = composer.P()
            if (changedForRemove || remove === empty) {
                remove = StateAction(state, 4)
                composer.j0(remove)
            }
            val onRemove = remove as () -> Unit
            composer.q(false)
            JourneyScreensKt.EditLocationScreen(editorState, onCancel, onSave, onRemove, composer, 0)
            composer.q(false)
        }
        // composer.q(true) runs after whichever of the three branches was taken.
        composer.q(true)
    }

    /**
     * Builds one labeled row for an Activity. The icon, text resource and colour all come from
     * LocationStatusUtils using viewState.planned, and the click action captures both the activity
     * and the view state.
     */
    private fun renderPulseContent(composer: C0.q_2) {
        val empty = C0.m_2.a
        val viewState = secondary as ViewState
        val activity = primary as Activity

        val icon = LocationStatusUtils.statusIconRes(activity, viewState.planned)
        val planned = viewState.planned
        val statusText = LocationStatusUtils.statusTextRes(activity, planned)
        val statusColor = LocationStatusUtils.statusColor(activity, planned, composer)
        val painter = IconResource.painter(icon, composer)
        // An activity without a name falls back to ActivityReports.toReport(activity).
        val label = activity.name ?: ActivityReports.toReport(activity)
        composer.Z(719899075)
        // description is the status string, followed by " (<date>, <time>)" only when
        // scheduledStartTime is non-null. The date part uses dateFormat and the time part uses
        // timeFormat, both formatting the same start value.
        val description = buildString {
            append(StringResources.getString(statusText, composer))
            val start = activity.scheduledStartTime
            if (start != null) {
                append(" (")
                append((dateFormat as DateFormat).format(start))
                append(", ")
                append((timeFormat as SimpleDateFormat).format(start))
                append(")")
            }
        }
        composer.q(false)
        composer.Z(719920814)
        // ActivityAction code 5 is rebuilt when composer.h reports a change in the activity or in
        // the view state.
        val changedItem = composer.h(activity) or composer.h(viewState)
        var action = composer.P()
        if (changedItem || action === empty) {
            action = ActivityAction(5, activity, viewState)
            composer.j0(action)
        }
        val onClick = action as () -> Unit
        composer.q(false)

        FormFields.labeledRow(painter, statusColor, label, description, 0L, false, null, onClick, composer, 0, 112)
    }

    /**
     * Wraps the contacts content in a RefreshContainer whose modifier applies paddingValues and
     * pull-refresh handling.
     */
    private fun renderPaddedContent(paddingValues: f0.U_2, composer: C0.q_2) {
        val empty = C0.m_2.a
        val vm = primary as ContactsScreenState
        // refreshing is true only while vm.source is a ContactSource. It goes to w0.m_2.a along
        // with RefreshAction 29, which is rebuilt when composer.h(vm) is true.
        val refreshing = vm.source is ContactSource
        composer.Z(969116490)
        val changedVm = composer.h(vm)
        var refresh = composer.P()
        if (changedVm || refresh === empty) {
            refresh = RefreshAction(vm, 29)
            composer.j0(refresh)
        }
        val onRefresh = refresh as () -> Unit
        composer.q(false)
        val refreshState = w0.m_2.a(refreshing, onRefresh, composer)
        // The padding modifier is applied first, and PullRefresh.pullRefresh then wraps it with
        // refreshState.
        val boxModifier = PullRefresh.pullRefresh(
            androidx.compose.foundation.layout.a_2.i(Modifier, paddingValues),
            refreshState
        )
        // In this kind dateFormat holds the selection callback, timeFormat the ContactsActions and
        // secondary the content modifier. All three go to ContactsContent together with vm and
        // refreshState.
        val onSelect = dateFormat as (Any?) -> Unit
        val actions = timeFormat as ContactsActions
        val contentModifier = secondary as O0.r_2
        RefreshContainer.Content(boxModifier, null,
                K0.h_2.b(-891999867, ContactsContent(contentModifier, vm, refreshState, onSelect, actions, 0), composer),
                composer, 384, 2)
    }

    // Read-only text field for the selected option plus the dropdown menu listing all options.
    private fun renderExposedMenu(menuScope: s0.Y0_2, composer: C0.q_2, flags: Int) {
        val empty = C0.m_2.a
        val options = secondary as ArrayList<*>
        // primary is an Int? index into options, and a null index or a null entry shows an empty
        // string. A non-null index must lie within 0 until options.size, because ArrayList.get
        // throws otherwise.
        val index = primary as Int?
        val selected = (if (index == null) null else options[index] as String?) ?: ""
        composer.Z(-314373178)
        var valueChange = composer.P()
        if (valueChange === empty) {
            // ValueCallback 14 is built once, with no change check.
            valueChange = ValueCallback(14)
            composer.j0(valueChange)
        }
        val onValueChange = valueChange as (Any?) -> Unit
        composer.q(false)
        val fieldModifier = androidx.compose.foundation.layout.a_2.l(
            androidx.compose.foundation.layout.c_2.c(Modifier, 1.0f),
            0.0f,
            Lb.b_2.b(2131166019, composer),
            1
        )
        val expanded = dateFormat as C0.i0_2
        // dateFormat holds the expanded cell in this kind, and the trailing icon, the dismiss
        // action and the option list all capture it.
        val trailingIcon = K0.h_2.b(1532791014, DropdownTrailingIcon(expanded, 17), composer)
        val localContentColor = s0.i0_2.a
        val contentColor = (composer.k(localContentColor) as V0.t_2).a
        // textColor is the local content colour passed to V0.t_2.b together with the number read
        // from s0.h0_2.a.
        val textColor = V0.t_2.b((composer.k(s0.h0_2.a) as Number).toFloat(), contentColor)
        val disabledTextContentColor = (composer.k(localContentColor) as V0.t_2).a
        val localColors = s0.a0_2.a
        if ((composer.k(localColors) as s0.Y_2).k()) {
            V0.K_2.x(disabledTextContentColor)
        } else {
            V0.K_2.x(disabledTextContentColor)
        }
        val disabledTextColor = V0.t_2.b(0.38f, textColor)
        val backgroundColor = V0.t_2.g
        val cursorColor = (composer.k(localColors) as s0.Y_2).g()
        val errorCursorColor = (composer.k(localColors) as s0.Y_2).b()
        val indicatorPrimary = (composer.k(localColors) as s0.Y_2).g()
        val focusedIndicatorContentColor = (composer.k(localContentColor) as V0.t_2).a
        // The factor depends on two tests. When s0.Y_2.k() is true it is 1.0 if V0.K_2.x of the
        // content colour exceeds 0.5; when false it is 1.0 if that value is below 0.5; otherwise
        // it is 0.87. For example, k() true with x = 0.8 gives 1.0, and x = 0.3 gives 0.87. The
        // trailing icon and the focused label use the same rule.
        val focusedIndicatorColor = V0.t_2.b(
            if (if ((composer.k(localColors) as s0.Y_2).k()) V0.K_2.x(focusedIndicatorContentColor) > 0.5
                else V0.K_2.x(focusedIndicatorContentColor) < 0.5) 1.0f else 0.87f,
            indicatorPrimary
        )
        val indicatorOnSurface = (composer.k(localColors) as s0.Y_2).f()
        val unfocusedIndicatorContentColor = (composer.k(localContentColor) as V0.t_2).a
        if ((composer.k(localColors) as s0.Y_2).k()) {
            V0.K_2.x(unfocusedIndicatorContentColor)
        } else {
            V0.K_2.x(unfocusedIndicatorContentColor)
        }
        val unfocusedIndicatorColor = V0.t_2.b(0.38f, indicatorOnSurface)
        val disabledIndicatorContentColor = (composer.k(localContentColor) as V0.t_2).a
        if ((composer.k(localColors) as s0.Y_2).k()) {
            V0.K_2.x(disabledIndicatorContentColor)
        } else {
            V0.K_2.x(disabledIndicatorContentColor)
        }
        // Disabled colours use factor 0.38 on a base colour. Here the base is
        // unfocusedIndicatorColor, which already used 0.38 on s0.Y_2.f(), so the indicator chain
        // applies 0.38 twice.
        val disabledIndicatorColor = V0.t_2.b(0.38f, unfocusedIndicatorColor)
        val errorIndicatorColor = (composer.k(localColors) as s0.Y_2).b()
        // Leading and trailing icon colours start from s0.Y_2.f() at factor 0.54, and their
        // disabled forms apply 0.38 on top of that.
        val leadingIconColor = V0.t_2.b(0.54f, (composer.k(localColors) as s0.Y_2).f())
        val disabledLeadingIconContentColor = (composer.k(localContentColor) as V0.t_2).a
        if ((composer.k(localColors) as s0.Y_2).k()) {
            V0.K_2.x(disabledLeadingIconContentColor)
        } else {
            V0.K_2.x(disabledLeadingIconContentColor)
        }
        val disabledLeadingIconColor = V0.t_2.b(0.38f, leadingIconColor)
        val trailingIconColor = V0.t_2.b(0.54f, (composer.k(localColors) as s0.Y_2).f())
        val trailingIconPrimary = (composer.k(localColors) as s0.Y_2).g()
        val focusedTrailingIconContentColor = (composer.k(localContentColor) as V0.t_2).a
        val focusedTrailingIconColor = V0.t_2.b(
            if (if ((composer.k(localColors) as s0.Y_2).k()) V0.K_2.x(focusedTrailingIconContentColor) > 0.5
                else V0.K_2.x(focusedTrailingIconContentColor) < 0.5) 1.0f else 0.87f,
            trailingIconPrimary
        )
        val disabledTrailingIconContentColor = (composer.k(localContentColor) as V0.t_2).a
        if ((composer.k(localColors) as s0.Y_2).k()) {
            V0.K_2.x(disabledTrailingIconContentColor)
        } else {
            V0.K_2.x(disabledTrailingIconContentColor)
        }
        val disabledTrailingIconColor = V0.t_2.b(0.38f, trailingIconColor)
        val errorTrailingIconColor = (composer.k(localColors) as s0.Y_2).b()
        val labelPrimary = (composer.k(localColors) as s0.Y_2).g()
        val focusedLabelContentColor = (composer.k(localContentColor) as V0.t_2).a
        val focusedLabelColor = V0.t_2.b(
            if (if ((composer.k(localColors) as s0.Y_2).k()) V0.K_2.x(focusedLabelContentColor) > 0.5
                else V0.K_2.x(focusedLabelContentColor) < 0.5) 1.0f else 0.87f,
            labelPrimary
        )
        val labelOnSurface = (composer.k(localColors) as s0.Y_2).f()
        val unfocusedLabelContentColor = (composer.k(localContentColor) as V0.t_2).a
        // The unfocused label and the placeholder use the same two-way test as the focused colours
        // but choose 0.74 or 0.6.
        val unfocusedLabelColor = V0.t_2.b(
            if (if ((composer.k(localColors) as s0.Y_2).k()) V0.K_2.x(unfocusedLabelContentColor) > 0.5
                else V0.K_2.x(unfocusedLabelContentColor) < 0.5) 0.74f else 0.6f,
            labelOnSurface
        )
        val disabledLabelContentColor = (composer.k(localContentColor) as V0.t_2).a
        if ((composer.k(localColors) as s0.Y_2).k()) {
            V0.K_2.x(disabledLabelContentColor)
        } else {
            V0.K_2.x(disabledLabelContentColor)
        }
        val disabledLabelColor = V0.t_2.b(0.38f, unfocusedLabelColor)
        val errorLabelColor = (composer.k(localColors) as s0.Y_2).b()
        val placeholderOnSurface = (composer.k(localColors) as s0.Y_2).f()
        val placeholderContentColor = (composer.k(localContentColor) as V0.t_2).a
        val placeholderColor = V0.t_2.b(
            if (if ((composer.k(localColors) as s0.Y_2).k()) V0.K_2.x(placeholderContentColor) > 0.5
                else V0.K_2.x(placeholderContentColor) < 0.5) 0.74f else 0.6f,
            placeholderOnSurface
        )
        val disabledPlaceholderContentColor = (composer.k(localContentColor) as V0.t_2).a
        if ((composer.k(localColors) as s0.Y_2).k()) {
            V0.K_2.x(disabledPlaceholderContentColor)
        } else {
            V0.K_2.x(disabledPlaceholderContentColor)
        }
        val disabledPlaceholderColor = V0.t_2.b(0.38f, placeholderColor)
        // The colours go into s0.u0 by position, so changing the argument order changes which
        // colour lands in which slot.
        s0.Q1_2.a(selected, onValueChange, fieldModifier, false, true, null, null, null, null, trailingIcon, false,
                null, null, null, false, 0, 0, null, null,
                s0.u0(textColor, disabledTextColor, cursorColor, errorCursorColor, focusedIndicatorColor,
                        unfocusedIndicatorColor, errorIndicatorColor, disabledIndicatorColor, leadingIconColor,
                        disabledLeadingIconColor, leadingIconColor, trailingIconColor, focusedTrailingIconColor,
                        disabledTrailingIconColor, errorTrailingIconColor, backgroundColor, focusedLabelColor,
                        unfocusedLabelColor, disabledLabelColor, errorLabelColor, placeholderColor,
                        disabledPlaceholderColor),
                composer, 805330992, 0, 523752)

        // The menu reads expanded once per call. MenuDismiss 3 is built once over the same cell.
        val isExpanded = expanded.value as Boolean
        composer.Z(-314358664)
        var dismiss = composer.P()
        if (dismiss === empty) {
            dismiss = MenuDismiss(expanded, 3)
            composer.j0(dismiss)
        }
        val onDismiss = dismiss as () -> Unit
        composer.q(false)
        // timeFormat holds the option-selected callback in this kind, and it is passed with
        // options and the expanded cell into MenuOptions.
        val onOptionSelected = timeFormat as (Any?) -> Unit
        // The last argument moves bits 1 to 3 of flags to bits 16 to 18. For flags = 18, 18 shl 15
        // = 0x90000, masking by 0x70000 gives 0x10000, and 0x6030 or 0x10000 gives 0x16030.
        menuScope.a(isExpanded, onDismiss, null, null,
                K0.h_2.b(1589975884, MenuOptions(options, onOptionSelected, expanded, 8), composer), composer,
                0x6030 or (flags shl 15 and 0x70000))
    }
}
