/*
 * Turns a flow holding the backend endpoint into the support form's Compose state. The endpoint is
 * collected as state and wrapped by enquirySender. Events passed to the returned SendState's
 * perform callback go into a shared flow. A LaunchedEffect collects that flow and updates a
 * remembered send status, which recomposes the form.
 */
package app.support.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.lifecycle.SavedStateHandle
import app.api.BackendApi
import app.data.models.Enquiry
import app.status.SendStatus
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow

class MiscEndpointStore(val miscEndpointFlow: StateFlow<*>) {
    /**
     * The support form's state: its first subject, topic and message from the screen's extras
     * (SupportIntentHashUtils), and where sending stands. A [SendMessageEvent] sends the enquiry
     * through the endpoint (enquirySender); [DismissSendError] drops a failed send.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    fun urlState(savedStateHandle: SavedStateHandle): SendState {
        val endpoint = miscEndpointFlow.collectAsState() as State<BackendApi?>
        val send = remember(endpoint) { enquirySender(endpoint) }
        var status by remember { mutableStateOf<SendStatus>(SendStatus.Idle) }
        // One buffer slot lets tryEmit succeed without suspending while a send runs; with that
        // slot full it returns false and the event is lost, and events emitted before collection
        // starts are dropped.
        val events = remember { MutableSharedFlow<Any>(extraBufferCapacity = 1) }
        LaunchedEffect(events) {
            events.collect { event ->
                when (event) {
                    is SendMessageEvent -> {
                        status = SendStatus.Loading
                        // Collection suspends here, so events are handled one at a time; if the
                        // endpoint is still null, enquirySender throws and status stays Loading.
                        status = send(Enquiry(event.subject, event.message, event.topic)) as SendStatus
                    }
                    DismissSendError -> status = SendStatus.Idle
                }
            }
        }
        // Missing extras fall back to an empty subject or message and topic 0.
        return SendState(
            savedStateHandle["EXTRA_SUBJECT"] ?: "",
            savedStateHandle["EXTRA_TOPIC"] ?: 0,
            savedStateHandle["EXTRA_MESSAGE"] ?: "",
            status,
            events::tryEmit,
        )
    }
}
