/*
 * Cancels the queued and running calls of the session's HTTP dispatcher, then clears the stored
 * auth tokens.
 */
package app.network

import app.auth.storage.AuthTokenStore
import app.compose.SilentSafeUiState
import app.http.AsyncCall
import app.http.RealCall
import app.session.SessionState

public class CancelCallsLambda(
    val owner: SilentSafeUiState,
) {
    public suspend operator fun invoke() {
        val dispatcher = (owner.state as SessionState).dispatcher
        val readyCalls: List<RealCall> =
            synchronized(dispatcher) {
                buildList<RealCall> {
                    dispatcher.readyAsyncCalls.forEach { add((it as AsyncCall).call as RealCall) }
                }
            }

        for (call in readyCalls) {
            call.cancel()
        }

        // Taken after the ready calls are cancelled, so calls that started running in the meantime
        // are cancelled too.
        val runningCalls: List<RealCall> =
            synchronized(dispatcher) {
                (dispatcher.runningSyncCalls as Iterable<RealCall>) +
                    buildList<RealCall> {
                        dispatcher.runningAsyncCalls.forEach { add((it as AsyncCall).call as RealCall) }
                    }
            }

        for (call in runningCalls) {
            call.cancel()
        }

        (owner.tokenStore as AuthTokenStore).clearTokens()
    }
}
