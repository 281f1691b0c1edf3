/*
 * Computes the next LoginState from the current state and one LoginEvent, returning a copy with
 * only the affected fields changed. Events that start async work set `loading` true, and results
 * and errors set it false. Unmatched events, such as ResetPasswordEvent, return the same state
 * object.
 */
package app.login

/**
 * The reducer for LoginState
 */
class LoginReducerFunction : (LoginState, LoginEvent) -> LoginState {
    /**
     * invoke the reduction function, process the event and return the new state.
     */
    override fun invoke(state: LoginState, event: LoginEvent): LoginState {
        return when (event) {
            // Events without `is` are matched by equality, so they must be singletons for these
            // branches to fire.
            StartupChecksCompleteEvent ->
                state.copy(loading = false)

            is LoginErrorEvent ->
                state.copy(loading = false, loginError = event.error)

            // Clears only the error; `email`, `options` and `loading` keep their values.
            ResetEmailEvent ->
                state.copy(loginError = null)

            is LoginStartedEvent ->
                state.copy(loading = true)

            is UserLoadedEvent ->
                state.copy(user = event.user, loading = false)

            is LoadLoginOptionsEvent ->
                state.copy(email = event.email, loading = true)

            is LoadLoginOptionsSuccessEvent ->
                state.copy(loading = false, options = event.options)

            is LoginNavigate ->
                state.copy(option = event.option)

            // Nulls the loaded list but keeps any chosen `option`.
            ClearOptionsEvent ->
                state.copy(options = null)

            is PasswordLoginEvent ->
                state.copy(email = event.email, password = event.password, loading = true)

            is GoogleLoginEvent -> state.copy(loading = true)
            is AzureLoginEvent -> state.copy(loading = true)
            else -> state
        }
    }

    /**
     * The reducer holds no state, so this single instance can serve every call.
     */
    companion object {
        /**
         * The reducer for LoginState
         */
        val reducer = LoginReducerFunction()
    }
}
