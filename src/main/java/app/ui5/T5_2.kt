package app.ui5

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.runtime.State
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import composebridge.callComposable
import kotlinx.coroutines.flow.StateFlow

/**
 * R8 holder of StatusContent (app/ui5/StatusContentKt.kt, the app logo shown while loading) in
 * its compiled form: a(changed, defaultMask, composer, modifier), the modifier taking its default
 * when bit 0 of defaultMask is set; and of lifecycle-runtime-compose's
 * collectAsStateWithLifecycle: d(flow, composer).
 */
object T5_2 {
    @JvmStatic
    fun a(changed: Int, defaultMask: Int, composer: Composer, modifier: Modifier?) {
        val statusModifier = if ((defaultMask and 1) != 0 || modifier == null) Modifier else modifier
        callComposable(composer) { StatusContent(statusModifier) }
    }

    @JvmStatic
    fun <T> d(flow: StateFlow<T>, composer: Composer): State<T> = callComposable(composer) { flow.collectAsStateWithLifecycle() }
}
