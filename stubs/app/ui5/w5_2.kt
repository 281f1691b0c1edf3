// Stand-in for the obfuscated Compose UI StringResources facade (R8 name app.ui5.w5_2):
// n(id, composer) = stringResource(id), o(id, args, composer) = stringResource(id, *args).
package app.ui5

import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import composebridge.callComposable

object w5_2 {
    @JvmStatic
    fun n(id: Int, composer: Composer): String = callComposable(composer) { stringResource(id) }

    @JvmStatic
    fun o(id: Int, formatArgs: Array<out Any?>, composer: Composer): String =
        callComposable(composer) { stringResource(id, *formatArgs.map { it ?: "null" }.toTypedArray()) }
}
