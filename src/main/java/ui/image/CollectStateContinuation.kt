package ui.image

import app.settings.ui.EventCollector
import flows.FlowOperators
import lambdas.HolderReader
import mapping.LatestMapper
import snapshot.StateFlows

/** Collect the requests read from the holder, execute the latest one and pass its state on. */
internal suspend fun ImageStateHolder.collectState() {
    val requests = StateFlows.observe(HolderReader(this, 22))
    // While a request is still running, a newer one cancels it, so an older request's state never
    // follows a newer one's.
    val states = FlowOperators.transformLatest(
        requests,
        LatestMapper({ request: a4.i_2 -> executeRequest(request) }, null),
    )
    states.collect(EventCollector(this, 1))
}
