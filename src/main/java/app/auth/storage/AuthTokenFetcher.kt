/*
 * Emits the current auth token once by calling the owner's reader with the SecurePrefs store, the
 * "userAuthToken" key and the owner's default, then passing the result to the collector.
 */
package app.auth.storage

import app.compose.BlockCipherTable
import app.flow.FlowCollector2
import app.security.SecurePrefs
import kotlin.jvm.functions.Function3

class AuthTokenFetcher(val owner: BlockCipherTable) {
    suspend operator fun invoke(collector: FlowCollector2) {
        val init = (owner.reader as Function3<SecurePrefs, String, String?, Any?>).invoke(
            owner.store as SecurePrefs, "userAuthToken", owner.defaultValue as String?
        )
        collector.emit(init)
    }
}
