/*
 * Collects the channel's events into an ActionCollector of kind 1 that wraps the action.
 */
package app.setup

import app.flow4.EventChannel

class LocationLoadCoroutine(private val repository: EventChannel, private val action: () -> Unit) {
    suspend operator fun invoke() = repository.events.collect(ActionCollector(action, 1))
}
