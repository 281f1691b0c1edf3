/*
 * Suspending effect that ignores its scope and runs onRetry on each invocation.
 */
package app.calnolin.ui

class RetryCallbackEffect(val onRetry: () -> Unit) : suspend (ec.J_2) -> Unit {
    override suspend fun invoke(scope: ec.J_2) {
        onRetry.invoke()
    }
}
