package app.ui5

import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import android.content.SharedPreferences
import app.state.ConnectionDisconnected
import app.state.ConnectionError
import app.state.ConnectionLoading
import app.state.ErrorResult
import app.state.LoadingState
import app.state.SuccessResult
import composebridge.callComposable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * A presenter's action: calling it with an input runs [block] with it in [scope], and its state
 * (read as a delegated property) tells where the last run stands. As a request it goes from not
 * asked to loading to the block's own result (e); as a load (w) from done to loading to failed or
 * done.
 */
class Action(private val scope: CoroutineScope, private val block: suspend (Any?) -> Any?, private val load: Boolean) : (Any?) -> Unit {
    private val state = mutableStateOf<Any?>(if (load) SuccessResult else ConnectionDisconnected)

    override fun invoke(input: Any?) {
        scope.launch {
            state.value = if (load) LoadingState(false) else ConnectionLoading(input)
            val result = block(input)
            state.value = if (!load) result else if (result is ConnectionError) ErrorResult(result.error) else SuccessResult
        }
    }

    fun e(thisRef: Any?, property: KProperty<*>): Any? = state.value

    fun w(thisRef: Any?, property: KProperty<*>): Any? = state.value
}

/** Remembers a request action for [block] in the composition's scope. */
object y5_2 {
    @JvmStatic
    fun f(composer: Composer, block: suspend (Any?) -> Any?): Action = callComposable(composer) {
        val scope = rememberCoroutineScope()
        remember(block) { Action(scope, block, false) }
    }
}

/** Remembers a load action for [block] in the composition's scope ([initial] is not used: a load starts done). */
object x5_2 {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun c(@Suppress("UNUSED_PARAMETER") initial: Any?, block: suspend CoroutineScope.() -> Unit, composer: Composer, @Suppress("UNUSED_PARAMETER") changed: Int): Action =
        callComposable(composer) {
            val scope = rememberCoroutineScope()
            remember(block) { Action(scope, block as suspend (Any?) -> Any?, true) }
        }
}

/** A string kept in [preferences] under [key] as a state of the composition, following its changes. */
object W5_2 {
    @JvmStatic
    fun d(preferences: SharedPreferences, key: String, composer: Composer): ReadOnlyProperty<Any?, String?> = callComposable(composer) {
        val value = remember(preferences, key) { mutableStateOf(preferences.getString(key, null)) }
        DisposableEffect(preferences, key) {
            val listener = SharedPreferences.OnSharedPreferenceChangeListener { prefs, changed ->
                if (changed == key) value.value = prefs.getString(key, null)
            }
            preferences.registerOnSharedPreferenceChangeListener(listener)
            onDispose { preferences.unregisterOnSharedPreferenceChangeListener(listener) }
        }
        ReadOnlyProperty { _, _ -> value.value }
    }
}
