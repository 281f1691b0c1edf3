/*
 * Casts the session's store to BaseRequestHandler and runs it with an EffectHandler that wraps the
 * session and code 20. The cast throws for any other store type.
 */
package app.ui.entry

import app.activity.BaseRequestHandler
import app.stats.display.ContactMapModel
import ui.effects.EffectHandler
import coroutines.CoroutineScope

class SubmitEnterLambda(val session: ContactMapModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        (session.store as BaseRequestHandler).runWith(EffectHandler(session, 20))
    }
}
