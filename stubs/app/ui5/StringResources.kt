// Stand-in for the decompiled name of Compose UI's StringResources facade (app.ui5.StringResources):
// string(id, composer) and stringResource(id, composer) = stringResource(id), as app.ui5.w5_2 and app.ui5.stringResource(id, composer);
// getString(id), string(id) and format(id, args) are the same from a composable.
package app.ui5

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource

object StringResources {
    @JvmStatic
    fun string(id: Int, composer: Composer): String = w5_2.n(id, composer)

    @JvmStatic
    fun stringResource(id: Int, composer: Composer): String = w5_2.n(id, composer)

    /** stringResource(id), as readable composables call it. */
    @Composable
    fun getString(id: Int): String = stringResource(id)

    /** stringResource(id) and stringResource(id, args), as readable composables call them. */
    @Composable
    fun string(id: Int): String = stringResource(id)

    @Composable
    fun format(id: Int, vararg args: Any): String = stringResource(id, *args)
}

/** stringResource(id) in compiled form, with the caller's Composer. */
fun stringResource(id: Int, composer: Composer): String = w5_2.n(id, composer)
