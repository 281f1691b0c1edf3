/*
 * Writes a long into an editor and returns it for chaining; as the expiry writer in
 * AuthTokenStore, storage happens only on apply or commit.
 */
package app.auth.storage

import android.content.SharedPreferences
import kotlin.jvm.functions.Function3

object SharedPrefsPutLong : Function3<SharedPreferences.Editor, String, Long, Any?> {
    override fun invoke(
        store: SharedPreferences.Editor, key: String, value: Long,
    ): SharedPreferences.Editor? = store.putLong(key, value)
}
