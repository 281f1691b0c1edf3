/*
 * Draws a details screen inside a Box, chosen by the load state: a loading dialog, an error screen
 * with a retry callback, or, on success, a scrolling column of info rows and action buttons with a
 * pull-refresh indicator over it. Each user action is a small wrapper lambda around onEvent,
 * onNavigate or the warnings sheet state, remembered and keyed on what it captures so
 * recompositions reuse it. Optional rows appear only when their state flag or data is present. One
 * shared boolean resource decides whether several rows are clickable and whether the secondary and
 * outlined buttons are enabled.
 */
package app.setup

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.booleanResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.setup.ClickLambda
import app.setup.FlagSetter
import app.actions.LaunchLambda
import app.data.models.ScheduleType
import app.data.models.SharingMode
import app.mapping.MappingLambda
import app.model.LocalConfig
import app.state.Failed
import app.state.Loading
import app.state.Success
import app.ui5.ErrorScreen
import app.ui5.InfoRow
import app.ui5.LoadingDialog
import app.ui5.PrimaryButton
import app.ui5.SecondaryButton
import app.ui5.capitalize
import arrow.core.raise.nullable

@OptIn(ExperimentalMaterialApi::class, ExperimentalMaterial3Api::class)
@Composable
internal fun BoxScope.DetailsScreen(
    state: DetailsUiState,
    onEvent: (DetailsEvent) -> Unit,
    pullRefreshState: PullRefreshState,
    onNavigate: (DetailsDestination) -> Unit,
    isArchived: Boolean,
    warningsSheetState: SheetState,
) {
    // Binding the load to a local lets the Failed branch read loadError through a smart cast.
    when (val load = state.load) {
        is Loading -> LoadingDialog(stringResource(2131821311))
        is Failed -> ErrorScreen(load.loadError, onRetry = remember(onEvent) { ClickLambda(24, onEvent) })
        // Success is matched by equality rather than by type, so it is a single value with no data
        // of its own.
        Success -> {
            Column(
                Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(dimensionResource(2131165356)),
            ) {
                // The config is read from the composition and supplies the labels for several rows
                // and for the primary button's text.
                val config = LocalConfig.current

                // Rows are only clickable when the boolean resource allows it
                InfoRow(
                    Modifier
                        .fillMaxWidth()
                        .let {
                            if (booleanResource(2131034116)) {
                                it.clickable(onClick = remember(onEvent) { ClickLambda(28, onEvent) })
                            } else {
                                it
                            }
                        },
                    painterResource(2131230934),
                    title = stringResource(2131820603, config.siteLabel.text.capitalize()).capitalize(),
                    subtitle = state.destination,
                )

                Spacer(Modifier.height(dimensionResource(2131165784)))

                // The modifier, icon and title are prepared before the subtitle is chosen, and all
                // four are passed to the row below.
                val rowModifier = Modifier
                    .fillMaxWidth()
                    .let {
                        if (booleanResource(2131034116)) {
                            it.clickable(onClick = remember(onEvent) { ClickLambda(29, onEvent) })
                        } else {
                            it
                        }
                    }
                val rowIcon = painterResource(2131230933)
                val rowTitle = config.vehicleSelection.text.capitalize()
                // Site (when set) plus sharing mode, or only the time-of-day text (null without a site)
                val scheduleText = if (state.sharingMode == SharingMode.MANUAL) {
                    // MANUAL is checked first, so it wins over every schedule type; with site "A"
                    // the text is "A, " followed by the manual string, and with no site it is just
                    // that string.
                    buildString {
                        state.site?.let { append(it).append(", ") }
                        append(stringResource(2131821336))
                    }
                } else if (state.scheduleType != ScheduleType.TIME_OF_DAY) {
                    buildString {
                        state.site?.let { append(it).append(", ") }
                        append(stringResource(2131820782))
                    }
                } else {
                    // Inside Arrow's nullable block, bind on a null site ends the block with null
                    // before the string is formatted.
                    nullable { stringResource(2131820871, state.site.bind()) }
                }
                InfoRow(rowModifier, rowIcon, title = rowTitle, subtitle = scheduleText)

                if (state.showAddress) {
                    Spacer(Modifier.height(dimensionResource(2131165784)))
                    // The subtitle is null when tags is null and an empty string when tags is an
                    // empty list; otherwise each tag is mapped and the results are joined with ",
                    // ".
                    InfoRow(
                        Modifier
                            .fillMaxWidth()
                            .let {
                                if (booleanResource(2131034116)) {
                                    it.clickable(onClick = remember(onEvent) { DetailsClickLambda(0, onEvent) })
                                } else {
                                    it
                                }
                            },
                        painterResource(2131230960),
                        title = stringResource(2131820772),
                        subtitle = state.tags?.joinToString(", ", transform = remember { MappingLambda(17) }),
                    )
                }

                // The subtitle follows the same null rule as the schedule text: no lastUpdate
                // gives no subtitle.
                if (state.showLastUpdate) {
                    Spacer(Modifier.height(dimensionResource(2131165784)))
                    InfoRow(
                        Modifier
                            .fillMaxWidth()
                            .let {
                                if (booleanResource(2131034116)) {
                                    it.clickable(onClick = remember(onEvent) { ClickLambda(25, onEvent) })
                                } else {
                                    it
                                }
                            },
                        painterResource(2131230971),
                        title = config.updateLabel.text.capitalize(),
                        subtitle = nullable { stringResource(2131821539, state.lastUpdate.bind()) },
                    )
                }

                // takeUnless turns both a null and an empty list into null, so this row appears
                // only when there is at least one warning, and the smart cast below gives a
                // non-null list.
                val warnings = state.warnings.takeUnless { it.isNullOrEmpty() }
                if (warnings != null) {
                    // The coroutine scope belongs to this composition and is cancelled when the
                    // warnings row leaves it; it is handed with the sheet state to the click
                    // lambda.
                    val scope = rememberCoroutineScope()
                    Spacer(Modifier.height(dimensionResource(2131165784)))
                    // Unlike the rows above, this row is always clickable and does not check the
                    // boolean resource.
                    InfoRow(
                        Modifier
                            .fillMaxWidth()
                            .clickable(onClick = remember(scope, warningsSheetState) { LaunchLambda(13, scope, warningsSheetState) }),
                        painterResource(2131230963),
                        title = buildString {
                            append(stringResource(2131820838))
                            // With three warnings the title becomes the warnings text followed by
                            // " (3)", and the whole string is capitalized afterwards.
                            append(" (${warnings.size})")
                        }.capitalize(),
                    )
                }

                // The click lambda is keyed on state, so each new state instance rebuilds it with
                // the current state captured.
                if (state.showChanges) {
                    Spacer(Modifier.height(dimensionResource(2131165784)))
                    InfoRow(
                        Modifier
                            .fillMaxWidth()
                            .clickable(onClick = remember(state, onEvent) { StateClickLambda(state, onEvent, 0) }),
                        painterResource(2131231004),
                        title = config.changesLabel.text.capitalize(),
                        subtitle = state.changes?.summary,
                    )
                }

                Spacer(Modifier.height(dimensionResource(2131165784)))
                // This row is always shown and always clickable, and it has no subtitle.
                InfoRow(
                    Modifier
                        .fillMaxWidth()
                        .clickable(onClick = remember(onEvent) { ClickLambda(26, onEvent) }),
                    painterResource(2131230988),
                    title = stringResource(2131821250).capitalize(),
                )

                Spacer(Modifier.weight(1f))
                Spacer(Modifier.height(dimensionResource(2131165784)))

                // The enabled flag is false only when the item is confirmed but not enabled; for
                // example, isConfirmed = true and isEnabled = false disables the button, and any
                // other combination enables it.
                PrimaryButton(
                    Modifier.fillMaxWidth(),
                    stringResource(
                        2131821474,
                        config.countConfirmed.text.capitalize(),
                        config.siteLabel.text.capitalize(),
                    ),
                    !state.isConfirmed || state.isEnabled,
                    onClick = remember(onEvent) { ClickLambda(27, onEvent) },
                )

                Spacer(Modifier.height(dimensionResource(2131165784)))

                // There are three outcomes. If editing is off and the item is confirmed but not
                // enabled, the navigating button shows. If editing is off and the item is
                // confirmed and enabled, no secondary button shows. Otherwise the other button
                // shows.
                if (!state.isEditEnabled && state.isConfirmed) {
                    if (!state.isEnabled) {
                        SecondaryButton(
                            Modifier.fillMaxWidth(),
                            stringResource(2131821351),
                            booleanResource(2131034116),
                            onClick = remember(state, onEvent, onNavigate) {
                                // This lambda captures onNavigate as well as onEvent, so the
                                // remember is keyed on all three inputs.
                                StateCallbackLambda(state, onEvent, onNavigate, 2)
                            },
                        )
                    }
                } else {
                    SecondaryButton(
                        Modifier.fillMaxWidth(),
                        stringResource(2131821305),
                        booleanResource(2131034116),
                        onClick = remember(state, onEvent) { StateClickLambda(state, onEvent, 1) },
                    )
                }

                // The archived section keeps its own dialog flag in remembered state; the outlined
                // button sets it, and it resets to false whenever this block leaves the
                // composition.
                if (isArchived) {
                    Spacer(Modifier.height(dimensionResource(2131166019)))
                    val dialogVisible = remember { mutableStateOf(false) }
                    // The dialog is composed only while the flag is true, and both of its
                    // callbacks are given that same flag.
                    if (dialogVisible.value) {
                        SetupDialog.Content(
                            remember { FlagSetter(dialogVisible, 29) },
                            remember(onNavigate) { ConfirmLambda(1, dialogVisible, onNavigate) },
                        )
                    }
                    OutlinedButton(
                        remember { ShowDialogLambda(dialogVisible, 0) },
                        Modifier.fillMaxWidth(),
                        booleanResource(2131034116),
                        content = SetupComposables.dialogButtonContent,
                    )
                }
            }

            // The indicator sits outside the Column, so it is placed with the BoxScope receiver's
            // align at the top centre rather than scrolling with the content.
            PullRefreshIndicator(
                state.load is Loading,
                pullRefreshState,
                Modifier.align(Alignment.TopCenter),
            )
        }
    }
}
