/*
 * Reads a boolean preference and returns the given default when the key is absent, for use as a
 * reader function.
 */
package app.auth.storage

import android.content.SharedPreferences
import kotlin.jvm.functions.Function3

object SharedPrefsGetBoolean : Function3<SharedPreferences, String, Boolean, Boolean> {
    override fun invoke(
        store: SharedPreferences, key: String, default: Boolean,
    ): Boolean = store.getBoolean(key, default)
}
