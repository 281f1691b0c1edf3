/*
 * Restores the session through the owner's repository and returns whatever that call yields.
 */
package app.network

import app.activity.AuthRepository
import app.compose.SilentSafeUiState

public class FetchLambda(
    val owner: SilentSafeUiState,
) {
    public suspend operator fun invoke(): Any? {
        return (owner.repository as AuthRepository).restoreSession()
    }
}
