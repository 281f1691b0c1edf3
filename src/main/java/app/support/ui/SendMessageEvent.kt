/*
 * Carries a support form's subject, topic and message as one send request.
 */
package app.support.ui

data class SendMessageEvent(
    val subject: String,

    val topic: String,

    val message: String
) : SupportEvent {
    override fun toString(): String = "Send(subject=$subject, topic=$topic, message=$message)"
}
