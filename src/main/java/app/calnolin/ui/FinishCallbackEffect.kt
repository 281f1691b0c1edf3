/*
 * Suspending effect that ignores its scope and runs onFinished on each invocation.
 */
package app.calnolin.ui

class FinishCallbackEffect(val onFinished: () -> Unit) : suspend (ec.J_2) -> Unit {
    override suspend fun invoke(scope: ec.J_2) {
        onFinished.invoke()
    }
}
