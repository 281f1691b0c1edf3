/*
 * Sends with the given timeout, then binds the result in the Raise scope, so a failure raises
 * there instead of being returned.
 */
package app.activity2

import app.activity.EventRepository
import arrow.core.raise.Raise

class SendActivityEventLambda(
    private val timeoutMillis: Long,
    private val scope: Raise<DomainError>,
    private val sender: EventRepository,
) {
    suspend operator fun invoke(): Any? {
        val result = sender.send(timeoutMillis)
        return with(scope) { result.bind() }
    }
}
