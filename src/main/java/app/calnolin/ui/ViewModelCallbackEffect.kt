package app.calnolin.ui

/**
 * Suspending effect that ignores its scope and runs onLoading on each invocation.
 */
class ViewModelCallbackEffect(val onLoading: () -> Unit) : suspend (ec.J_2) -> Unit {
    override suspend fun invoke(scope: ec.J_2) {
        onLoading.invoke()
    }
}
