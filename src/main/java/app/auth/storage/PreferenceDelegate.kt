/*
 * Property delegate whose reads come only from the MutableState, never from preferences, while
 * each write updates that state and stages the value under key through the setter on a fresh
 * editor.
 */
package app.auth.storage

import android.content.SharedPreferences

import kotlin.jvm.functions.Function3
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

import androidx.compose.runtime.MutableState as i0_2

class PreferenceDelegate(
    private val valueHolder: i0_2<Any?>,
    private val setter: Function3<SharedPreferences.Editor, String, Any?, Any?>,
    private val preferences: SharedPreferences,
    private val key: String
) : ReadWriteProperty<Any?, Any?> {
    override fun getValue(
        thisRef: Any?,
        property: KProperty<*>
    ): Any? {
        return valueHolder.value
    }

    override fun setValue(
        thisRef: Any?,
        property: KProperty<*>,
        value: Any?
    ) {
        // Keeps the held state and the stored preference in step.
        valueHolder.value = value
        val editor = preferences.edit()
        setter(editor, key, value)
        // apply persists asynchronously, but the state already holds the new value, so the next
        // read sees it at once.
        editor.apply()
    }
}
