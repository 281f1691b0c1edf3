package app.silent.ui

import C0.n0_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import app.actions.ScopedActionLambda
import app.auth.AuthModel
import app.environment.AuthState
import app.checkin.CheckInButtonContent
import app.checkin.CheckInClickLambda
import app.checkin.CheckInLoader
import app.checkin.CheckInPresenter
import app.checkin.CheckInState
import app.checkin.CheckInValueLambda
import app.chooselocation.ChooseLocationState
import app.chooselocation.ChosenLocation
import app.chooselocation.SearchPlaceLookup
import app.common.CapturedLambda
import app.compose.rememberLoadedState
import app.compose.rememberPreference
import app.compose.rememberStateMachine
import app.compose.totalDistance
import app.contact.detail.ContactResultMapLambda
import app.contact.detail.ContactScreenState
import app.data.models.CheckIn
import app.data.source.ProfileRepository
import app.dialogs.DialogActionLambda
import app.dialogs.DialogButtonContent
import app.dialogs.DialogState
import app.map.StateReadLambda
import app.note.ui.NoteInput
import app.note.ui.NoteState
import app.runtime.ScreenArgs
import app.setup.ActionDispatcher
import app.shared.PairCapturingLambda
import app.state.StateSetter
import app.stats.display.ContactMapModel
import app.stats.display.ContactMapState
import app.ui.callbacks.DispatchLambda
import arrow.core.raise.nullable
import com.belvitra.contacts.ContactsViewModel
import com.belvitra.tracking.silent.SilentSafeViewModel
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.MarkerState
import kotlin.math.roundToInt
import y0.T1_2

// --- Screen State Builders ---

@Composable
internal fun SilentSafeViewModel.rememberSilentSafeScreenState(): SilentSafeUiState {
    val presenter = repository
    // The sync task is rebuilt only when the repository instance changes.
    val syncTask = remember(presenter) { ProfileSyncTask(presenter, null) }
    val flic = rememberLoadedState(syncTask)
    val connectionState: ConnectionState by flic
    val onEvent = remember(flic) { DispatchLambda(flic, 5) }

    return SilentSafeUiState(connectionState, onEvent)
}

@Composable
internal fun ContactMapModel.rememberMapScreenState(): ContactMapState {
    val routeState = routeRepository.observeRoutes().collectAsState()
    val contactState = contactStore.contacts.collectAsState()
    // Recomputed only when the route or contact values change. Route entries come before contacts,
    // and entries without a location are dropped.
    val locations = remember(routeState.value, contactState.value) {
        (routeState.value + contactState.value).mapNotNull { it.location }
    }
    val distance = totalDistance(locations)
    val environment = settings.observeEnvironment().collectAsState()
    val timestamp = remember { derivedStateOf<Long>(StateReadLambda(environment, 13)) }
    val spread = remember(locations) { derivedStateOf<Double>(CapturedLambda(locations, 10)) }
    val timestampValue = timestamp.value
    // roundToInt fails on NaN, so NaN maps to 0
    val roundedSpread = if (spread.value.isNaN()) 0 else spread.value.roundToInt()

    return ContactMapState(distance, roundedSpread, timestampValue)
}

@Composable
internal fun ContactsViewModel.rememberContactsScreenState(): ContactScreenState {
    val repository = contactRepository
    val routeState by repository.loader.routes.collectAsState()
    val loader = remember(repository) { ContactResultMapLambda(repository, null) }
    // Loading starts from LoadingState(false).
    val machine = rememberStateMachine(LoadingState(false), loader)
    val loadState: LoadState by machine
    val onAction = remember(machine) { ActionDispatcher(machine, 3) }

    return ContactScreenState(routeState, loadState, onAction)
}

@Composable
internal fun CheckInButton(state: CheckInState) {
    val onClick = remember(state) { CheckInClickLambda(state, 1) }
    T1_2.l(onClick = onClick, content = CheckInButtonContent.label)
}

@Composable
internal fun CheckInPresenter.rememberCheckInState(): CheckInState {
    val checkIn = remember { mutableStateOf<CheckIn?>(null) }
    val loader = remember(this) { CheckInLoader(this, checkIn, null) }
    val machine = rememberStateMachine(LoadingState(false), loader)
    val isPending = remember { derivedStateOf<Boolean>(PairCapturingLambda(21, this, checkIn)) }
    val timerState = timer.observe().collectAsState()
    val startedAt = remember { derivedStateOf<Long>(CheckInValueLambda(timerState, 0)) }
    // Without a loaded check-in the result falls back to false
    val isActive = nullable {
        // The check-in counts as active only strictly between startedAt and endsAt. A value equal
        // to either bound counts as inactive, and clock.now() is read separately for each bound.
        if (startedAt.value < clock.now()) {
            val now = clock.now()
            // bind() on a null check-in ends the nullable block early, so the later comparison
            // never runs.
            val current = checkIn.value.bind()
            now < current.endsAt
        } else {
            false
        }
    } ?: false
    val scope = rememberCoroutineScope()
    val loadState: LoadState by machine
    val pending = isPending.value
    // The action is rebuilt if either the coroutine scope or the presenter changes.
    val onAction = remember(scope, this) { ScopedActionLambda(10, scope, this) }

    return CheckInState(loadState, pending, isActive, onAction)
}

@Composable
internal fun DialogPrimaryButton(state: DialogState) {
    val onClick = remember(state) { CapturedLambda(state, 16) }
    T1_2.l(onClick = onClick, content = DialogButtonContent.primary)
}

@Composable
internal fun DialogSecondaryButton(dialogFlag: n0_2) {
    val onClick = remember(dialogFlag) { DialogActionLambda(3, dialogFlag) }
    T1_2.l(onClick = onClick, content = DialogButtonContent.secondary)
}

@Composable
internal fun ContactMapModel.rememberDialogState(): DialogState {
    val environment by settings.observeEnvironment().collectAsState()
    val scope = rememberCoroutineScope()
    // An exact string match is required, so any difference in case or spelling counts as a
    // non-default host.
    val isDefaultHost = environment.host == "service.example"
    val onAction = remember(scope, this) { ScopedActionLambda(12, scope, this) }

    return DialogState(onAction, isDefaultHost)
}

@Composable
internal fun AuthModel.rememberAuthState(): AuthState {
    val token: String? by rememberPreference(preferences.store, "userAuthToken")

    // Only a missing stored token means signed out. Any stored value, whatever its content, counts
    // as signed in.
    return AuthState(token != null)
}

@Composable
internal fun LocationMarker(state: ChooseLocationState) {
    val position = state.position
    // No marker is drawn until a position exists. A missing address shows fallback text instead.
    if (position != null) {
        Marker(
            state = MarkerState(position),
            snippet = state.address ?: "No Address Available",
            title = "Location",
        )
    }
}

@Composable
internal fun ScreenArgs.rememberChooseLocationState(): ChooseLocationState {
    // The initial selection is read from first only once. Later argument changes do not reset it,
    // because remember has no key.
    val selection = remember {
        // A non-null first of another type throws ClassCastException.
        val chosen = first as ChosenLocation?
        val initial = if (chosen != null) {
            Pair(LatLng(chosen.latitude, chosen.longitude), chosen.address)
        } else {
            null
        }
        mutableStateOf(initial)
    }
    // With one key, the remembered lookup is the effect body. It is cancelled and relaunched each
    // time the selection changes.
    LaunchedEffect(selection.value, remember(this) { SearchPlaceLookup(this, selection, null) })
    val position = selection.value?.first
    val address = selection.value?.second
    val onSelect = remember { StateSetter(selection, 11) }

    return ChooseLocationState(position, address, onSelect)
}

@Composable
internal fun ScreenArgs.rememberNoteState(): NoteState {
    // Both casts throw if the screen arguments hold other types.
    val profile by (first as ProfileRepository).observeProfile().collectAsState()
    val input = second as NoteInput
    // The text is seeded from the input once, so user edits survive recomposition and a new input
    // does not overwrite them.
    val text = remember { mutableStateOf(input.text) }
    val onTextChange = remember { StateSetter(text, 12) }

    return NoteState(profile, text.value, input.uri, onTextChange)
}
