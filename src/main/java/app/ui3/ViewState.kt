package app.ui3

import app.data.models.Activity2
import app.data.models.Id
import app.state.ConnectionState
import app.state.LoadState
import app.state.SaveAction

/**
 * The task lists the tab home shows (JourneyInteractor's presenter): [planned] is null until
 * planned tasks are known (the planned tabs show only then), [favourites] the user's favourite
 * tasks, [loadState] where their load from the server stands, [requestStatus] where a change sent
 * for one task stands, and [event] the task asked for by id ([load]), which [handleEvent] opens.
 */
data class ViewState(
    val planned: List<Activity2>?,
    val favourites: List<Activity2>,
    val loadState: LoadState,
    val requestStatus: ConnectionState,
    val event: SaveAction,
    val load: suspend (Id?) -> Unit,
    val refresh: () -> Unit,
    val handleEvent: suspend ((SetupAction) -> Unit) -> Unit,
    val dismissError: () -> Unit,
)
