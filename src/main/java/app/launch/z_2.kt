package app.launch

/**
 * R8-merged click lambdas of the home screen ([HomeScreen.Content]): each performs an action on
 * the state it was built with. Kind 0 reloads the home data, 1 forgets the shared device, 2 reloads
 * the panic activity, 3 starts a new activity, 4 the quick start.
 */
class z_2(private val state: State, private val kind: Int) : () -> Unit {
    override fun invoke() {
        val action: LaunchAction = when (kind) {
            0 -> Reload
            1 -> ForgetDevice
            2 -> ReloadPanic
            3 -> StartNew
            else -> QuickStart
        }
        @Suppress("UNCHECKED_CAST")
        (state.perform as (Any) -> Unit)(action)
    }
}
