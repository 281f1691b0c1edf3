@file:JvmName("StateBindingKt")

package binding

import app.flow2.EventStore
import app.flow2.Reducer
import app.flow2.Transform
import kotlinx.coroutines.CoroutineScope

/**
 * Runs [model] in [scope]: each event on its event model gives the next state, the one that the
 * current state's own transform makes of it; [followUp] (if any) may answer with the next event.
 */
fun <E, S : Transform<E, S>> bind(model: EventStore<E, S>, scope: CoroutineScope, followUp: Reducer<E, S>?) =
    model.start(scope, { state, event -> state.transform(event) }, followUp)
