/*
 * Writes a boolean into an editor and returns that editor; nothing is stored until the caller
 * applies or commits it.
 */
package app.auth.storage

import android.content.SharedPreferences
import kotlin.jvm.functions.Function3

object SharedPrefsPutBoolean : Function3<SharedPreferences.Editor, String, Boolean, Any?> {
    override fun invoke(
        store: SharedPreferences.Editor, key: String, value: Boolean,
    ): SharedPreferences.Editor? = store.putBoolean(key, value)
}
