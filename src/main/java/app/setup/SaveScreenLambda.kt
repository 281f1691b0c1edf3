/*
 * Builds composable lambdas for the save flow: a scaffold with a top bar and padded content, a
 * check for whether a prompt is visible, a row of three buttons, and the check-in state. Each
 * function returns a lambda instead of composing directly, so stores and callbacks are captured up
 * front. The collectAsState and remember calls inside then run only when the lambda is invoked
 * during composition.
 */
package app.setup

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.booleanResource
import androidx.compose.ui.unit.dp
import app.actions.ReminderLabel
import app.activity.EnvironmentStore
import app.activity.OrganisationStore
import app.activity.PreferencesStore
import app.activity.UserStore
import app.reminder.ReminderState
import app.checkin.ui.CheckInState
import app.checkin.ui.InProgress
import app.checkin.ui.Success2
import app.data.models.Environment
import app.dialogs.content.ConnectionStatusLambdas
import app.dialogs.content.OrganisationCheck
import app.calnolin.ui.FlagResetAction
import app.location.LocationLookup
import app.navigation.Navigator
import app.settings.ui.StatesClick
import app.ui5.AppButton
import com.belvitra.tracking.checkin.CheckInViewModel

/**
 * Both flags are read from boolean resources during composition, so they can vary by
 * configuration; isEditing is passed to both the top bar and the content.
 */
internal fun SaveScreenLambda(
    onSelect: (ActionEvent) -> Unit,
    state: DetailsUiState,
    onDismiss: (ActionEvent) -> Unit,
    theme: Navigator,
): @Composable () -> Unit = {
    val isEditing = booleanResource(2131034133)
    val showTitle = booleanResource(2131034137)
    Scaffold(
        topBar = { DetailsTopBar(onSelect, showTitle, isEditing, state) },
        content = { pad -> SaveContentLambda(state, onSelect, onDismiss, isEditing, theme)(pad) },
    )
}

/**
 * Collects three stores, so the result recomputes when any of them emits. An ineligible
 * environment gives false. Otherwise, a present but disabled policy gives false, and in every
 * other case the prompt shows when no user is loaded or the user has prompts enabled. Example:
 * eligible, no organisation and a null user give true.
 */
internal fun isPromptVisible(
    environmentStore: EnvironmentStore,
    organisationStore: OrganisationStore,
    userStore: UserStore,
    isEligible: (Environment) -> Boolean,
): @Composable () -> Boolean = {
    val environment by environmentStore.state.collectAsState()
    val organisation by organisationStore.organisation.collectAsState()
    val user by userStore.state.collectAsState()
    if (isEligible(environment)) {
        val policy = organisation?.policy
        // A disabled organisation policy hides the prompt regardless of the user
        if (policy != null && !policy.enabled) {
            false
        } else {
            // Copied to a local because a delegated property cannot be smart-cast after the null
            // check.
            val currentUser = user
            currentUser == null || currentUser.promptsEnabled
        }
    } else {
        false
    }
}

internal fun actionButtons(
    onConfirm: () -> Unit,
    secondState: State<Boolean>,
    firstState: State<Boolean>,
    reminder: ReminderState,
): @Composable () -> Unit = {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Keyed on onConfirm, so the handler keeps its identity across recompositions until the
        // callback changes.
        val confirmClick = remember(onConfirm) { ConfirmClick(onConfirm, firstState, 1) }
        AppButton(onClick = confirmClick, content = ConnectionStatusLambdas.first)
        // Keyed only on secondState; the firstState captured at creation is kept until secondState
        // changes.
        val statesClick = remember(secondState) { StatesClick(firstState, secondState, 7) }
        AppButton(onClick = statesClick) { ReminderLabel(reminder) }
        // With no key, this handler is created once and kept while the row stays in composition.
        val resetClick = remember { FlagResetAction(firstState, 22) }
        AppButton(onClick = resetClick, content = ConnectionStatusLambdas.second)
    }
}

/**
 * Shows InProgress while the activity has no session, and Success2 with the address once a session
 * exists.
 */
internal fun checkInState(
    viewModel: CheckInViewModel,
    organisationStore: OrganisationStore,
    preferencesStore: PreferencesStore,
    locationLookup: LocationLookup,
): @Composable () -> CheckInState = {
    val uiState by viewModel.stateHolder.state.collectAsState()
    val session = uiState.activity?.session
    if (session == null) {
        // Collected only in the no-session branch, so these subscriptions leave composition once a
        // session appears.
        val organisation = organisationStore.organisation.collectAsState()
        // Remembered without a key, so one derived state is kept and recomputes whenever the
        // organisation state it reads changes.
        val isAvailable by remember { derivedStateOf(OrganisationCheck(organisation, 20)) }
        val preferences = preferencesStore.preferences.collectAsState()
        // Rebuilt when the current organisation or preferences value changes.
        val targets by remember(organisation.value, preferences.value) {
            derivedStateOf(CheckInTargets(locationLookup, organisation, preferences))
        }
        InProgress(targets, isAvailable, uiState.isLoading)
    } else {
        Success2(session, uiState.address)
    }
}
