/*
 * Calls produce with ButtonAction when the current token state reports isProduction, and does
 * nothing otherwise.
 */
package app.environment

import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope

class TokenCollector(
    private val produce: (Any) -> Unit,
    private val tokenState: State<AuthState>
) {
    suspend fun CoroutineScope.collect() {
        if (tokenState.value.isProduction) {
            produce(ButtonAction)
        }
    }
}
