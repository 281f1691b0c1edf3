package app.sync

import app.auth.AccountSession
import javax.inject.Inject

/**
 * Brings the signed-in user up to date after a change made on the server (e.g. an unassigned
 * shared device): reloads it (auth/me) into UserRepository.
 */
class ActivitySyncQueue @Inject constructor(private val accountSession: AccountSession) {
    suspend fun sync() {
        accountSession.loadUser()
    }
}
