package app.ui5

import androidx.compose.runtime.Composer

/**
 * R8 holder of a composable that the home screen calls between its trial card and the app logo,
 * a(changed, composer). No file of the tree holds it or tells what it shows (it takes no value),
 * so it shows nothing here.
 */
object V5_2 {
    @JvmStatic
    fun a(@Suppress("UNUSED_PARAMETER") changed: Int, @Suppress("UNUSED_PARAMETER") composer: Composer) = Unit
}
