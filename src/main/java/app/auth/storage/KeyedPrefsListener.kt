/*
 * Mirrors one preference key into a state holder. On each change to that key, it rereads the value
 * through reader, passing defaultValue, and assigns the result to state.
 */
package app.auth.storage

import androidx.compose.runtime.MutableState as i0_2
import android.content.SharedPreferences
import kotlin.jvm.functions.Function3

class KeyedPrefsListener(
    val key: String,
    val reader: Function3<SharedPreferences, String, Any?, Any?>,
    val defaultValue: Any?,
    val state: i0_2<Any?>,
) : SharedPreferences.OnSharedPreferenceChangeListener {
    override fun onSharedPreferenceChanged(prefs: SharedPreferences?, changedKey: String?) {
        // Changes to other keys are ignored, and a null changedKey never matches because key is
        // non-null.
        if (changedKey == key) {
            val newValue = reader.invoke(
                prefs!!, key, defaultValue
            )
            state.value = newValue
        }
    }
}
