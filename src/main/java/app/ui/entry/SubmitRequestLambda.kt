/*
 * Casts the session's store to BaseRequestHandler and runs it with an EffectHandler that wraps the
 * given request and code 21, not the session. The cast throws for any other store type.
 */
package app.ui.entry

import app.activity.BaseRequestHandler
import app.data.models.Environment
import app.stats.display.ContactMapModel
import ui.effects.EffectHandler
import coroutines.CoroutineScope

class SubmitRequestLambda(val session: ContactMapModel, val request: Environment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        (session.store as BaseRequestHandler).runWith(EffectHandler(request, 21))
    }
}
