/*
 * Collects the channel's events into an ActionCollector of kind 0 that wraps the action.
 */
package app.setup

import app.flow4.EventChannel

class StartLoadingCoroutine(private val repository: EventChannel,
    private val action: () -> Unit) {
    suspend operator fun invoke() = repository.events.collect(ActionCollector(action, 0))
}
