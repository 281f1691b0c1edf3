/*
 * Suspending effect that reads stateHolder.value when run and sends LaunchEvent to that presenter.
 */
package app.calnolin.ui

class PreStartErrorEffect(val stateHolder: C0.i0_2<PreStartPresenter>) : suspend (ec.J_2) -> Unit {
    override suspend fun invoke(scope: ec.J_2) {
        stateHolder.value.onEvent(LaunchEvent)
    }
}
