package app.support.ui

import app.status.SendStatus

data class SendState(
    val subject: String,
    val topic: Int?,
    val message: String,
    val send: SendStatus,
    val perform: Function1<Any, Boolean>
) {
    /**
     * Labelled "State"; perform prints as the function object's own string.
     */
    override fun toString(): String =
        "State(subject=$subject, topic=$topic, message=$message, send=$send, perform=$perform)"

    /** Where sending the message stands. */
    val status: SendStatus get() = send

    /** Sends the message on [topic] (none: an empty topic). */
    fun onSend(subject: String, topic: String?, message: String) {
        perform(SendMessageEvent(subject, topic.orEmpty(), message))
    }

    /** Drops a failed send, so its error is no longer shown. */
    fun onDismissError() {
        perform(DismissSendError)
    }
}
