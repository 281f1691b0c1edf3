package app.support.ui

import androidx.compose.runtime.State
import app.data.models.Enquiry
import app.endpoints.MiscEndpoint
import app.status.SendFailed
import app.status.SendSucceeded
import arrow.core.Either

/** Sends an enquiry through the currently loaded misc. endpoint and maps the outcome. */
fun enquirySender(send: State<MiscEndpoint?>): suspend (Enquiry) -> Any = { enquiry ->
    val either = send.value?.submit(enquiry)
        ?: throw IllegalStateException("Misc. endpoint not loaded.")
    when (either) {
        is Either.Right -> SendSucceeded
        is Either.Left -> SendFailed(either.value)
    }
}
