package app.support.ui

import androidx.compose.runtime.State
import app.data.models.Enquiry
import app.api.BackendApi as MiscEndpoint
import app.status.SendStatus.Failed as SendFailed
import app.status.SendStatus.Sent as SendSucceeded
import arrow.core.Either

/** Sends an enquiry through the currently loaded misc. endpoint and maps the outcome. */
fun enquirySender(send: State<MiscEndpoint?>): suspend (Enquiry) -> Any = { enquiry ->
    val either = send.value?.contactSupport(enquiry)
        ?: throw IllegalStateException("Misc. endpoint not loaded.")
    when (either) {
        is Either.Right -> SendSucceeded
        is Either.Left -> SendFailed(either.value)
    }
}
