// Stand-in for the decompiled name of Compose UI's StringResources facade (app.ui5.StringResources):
// string(id, composer) = stringResource(id), as app.ui5.w5_2.
package app.ui5

import androidx.compose.runtime.Composer

object StringResources {
    @JvmStatic
    fun string(id: Int, composer: Composer): String = w5_2.n(id, composer)
}
