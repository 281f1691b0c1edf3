// Stand-in for the decompiled name of foundation's LazyColumn (app.lazy.LazyLists):
// column(modifier, state, contentPadding, reverseLayout, verticalArrangement, horizontalAlignment,
// flingBehavior, userScrollEnabled, content, composer, changed, defaultMask) = LazyColumn(modifier,
// content = content); the callers pass the other parameters at their defaults.
package app.lazy

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import composebridge.callComposable

object LazyLists {
    @JvmStatic
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun column(
        modifier: Modifier?, state: Any?, contentPadding: Any?, reverseLayout: Boolean, verticalArrangement: Any?,
        horizontalAlignment: Any?, flingBehavior: Any?, userScrollEnabled: Boolean, content: Function1<*, *>,
        composer: Composer, changed: Int, defaultMask: Int
    ) = callComposable(composer) { LazyColumn(modifier ?: Modifier, content = content as LazyListScope.() -> Unit) }
}
