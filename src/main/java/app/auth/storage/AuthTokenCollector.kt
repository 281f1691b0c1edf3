/*
 * Subscribes to changes of the auth token by registering a PrefsChangeListener on the owner's
 * SecurePrefs, then suspends in awaitClose with an ActionThunk that holds the owner and the
 * listener.
 */
package app.auth.storage

import app.actions.ActionThunk
import app.compose.BlockCipherTable
import app.flow.CollectScope
import app.flow.FlowBuilders
import app.security.SecurePrefs

class AuthTokenCollector(val owner: BlockCipherTable) {
    suspend operator fun invoke(scope: CollectScope) {
        val listener = PrefsChangeListener(owner, scope)
        (owner.store as SecurePrefs).registerOnSharedPreferenceChangeListener(listener)
        FlowBuilders.awaitClose(scope, ActionThunk(21, owner, listener))
    }
}
