/*
 * A suspend effect that reads the view model as ContactUiState and, only when its contacts list is
 * empty, sets the site-list visibility state to false.
 */
package app.setup

class ClearSelectionEffect(
    val `$viewModel`: ScreenLayout,
    val `$siteListVisible`: C0.i0_2,
) : suspend (ec.J_2) -> Unit {
    override suspend operator fun invoke(scope: ec.J_2) {
        (`$viewModel` as ContactUiState).let {
            action ->
            if (action.contacts.isEmpty()) {
                val siteListVisible: C0.i0_2 = `$siteListVisible`
                val `it`: Boolean = false
                siteListVisible.setValue(`it`)
            }
        }
    }
}
