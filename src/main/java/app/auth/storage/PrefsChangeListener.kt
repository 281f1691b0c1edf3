/*
 * Pushes each new auth token into a flow channel: when "userAuthToken" changes, it rereads the
 * value through the owner's reader, using the owner's default, and sends the result.
 */
package app.auth.storage

import android.content.SharedPreferences
import app.compose.BlockCipherTable
import app.flow.CollectScope
import kotlin.jvm.functions.Function3

class PrefsChangeListener(
    val owner: BlockCipherTable,
    val channel: CollectScope,
) : SharedPreferences.OnSharedPreferenceChangeListener {
    override fun onSharedPreferenceChanged(preferences: SharedPreferences?, key: String?) {
        if ("userAuthToken" == key) {
            val value = (owner.reader as Function3<SharedPreferences, String?, String?, Any?>).invoke(
                preferences!!, key, owner.defaultValue as String?
            )
            // trySend is used because this callback cannot suspend; its result is not checked.
            channel.trySend(value)
        }
    }
}
