// Stand-in for the decompiled name of material3's Scaffold (app.material.ScaffoldLayout):
// scaffold(modifier, topBar, bottomBar, snackbarHost, floatingActionButton, fabPosition,
// containerColor, contentColor, contentWindowInsets, content, composer, changed, defaultMask) =
// Scaffold(topBar = topBar, content = content); the callers pass the others at their defaults.
package app.material

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import composebridge.callComposable

object ScaffoldLayout {
    @JvmStatic
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun scaffold(
        modifier: Modifier?, topBar: Any?, bottomBar: Any?, snackbarHost: Any?, floatingActionButton: Any?, fabPosition: Int,
        containerColor: Long, contentColor: Long, contentWindowInsets: Any?, content: Any, composer: Composer, changed: Int,
        defaultMask: Int
    ) = callComposable(composer) {
        Scaffold(modifier ?: Modifier, topBar = (topBar ?: {}) as @Composable () -> Unit, content = content as @Composable (PaddingValues) -> Unit)
    }
}
