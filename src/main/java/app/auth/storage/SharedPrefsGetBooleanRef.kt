/*
 * Performs the same read as SharedPrefsGetBoolean: a boolean from the store, or the default when
 * the key is absent.
 */
package app.auth.storage

import android.content.SharedPreferences
import kotlin.jvm.functions.Function3

object SharedPrefsGetBooleanRef : Function3<SharedPreferences, String, Boolean, Boolean> {
    override fun invoke(
        store: SharedPreferences, key: String, default: Boolean,
    ): Boolean = store.getBoolean(key, default)
}
