/*
 * Reads a long preference, falling back to the default, and serves as the expiry reader in
 * AuthTokenStore.
 */
package app.auth.storage

import android.content.SharedPreferences
import kotlin.jvm.functions.Function3

object SharedPrefsGetLong : Function3<SharedPreferences, String, Long, Long> {
    override fun invoke(
        store: SharedPreferences, key: String, default: Long,
    ): Long = store.getLong(key, default)
}
