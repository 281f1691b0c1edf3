/*
 * Suspend callback that casts the file content's actions to BaseRequestHandler and collects them
 * through an EffectHandler wrapping the given SaveAction handler.
 */
package setup.ui

import app.actions.EffectHandler
import app.activity.BaseRequestHandler
import app.content.FileContent
import kotlinx.coroutines.CoroutineScope

class ProduceSuspendLambda(
    private val source: FileContent,
    private val handler: SaveAction
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        (source.actions as BaseRequestHandler).collect(EffectHandler(handler, 27))
    }
}
