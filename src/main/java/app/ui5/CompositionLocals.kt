/*
 * Reads the color scheme from ModuleRegistry during composition, and builds a p0.u_2 from a
 * wrapped provider and a cast dispose callback.
 */
package app.ui5

import androidx.compose.runtime.Composable

inline val currentOwnerValue
    @Composable get() = ModuleRegistry.LocalColorScheme.current

fun createLazyProvider(
    unsafeProvider: Function2<*, *, *>,
    onDispose: Function1<*, *>
): p0.u_2 {
    val wrappedProvider = L0.a_2(unsafeProvider, 0)
    @Suppress("UNCHECKED_CAST")
    val typedOnDispose = onDispose as (Any?) -> Any?
    val fallback = L0.q_2.a
    return p0.u_2(3, wrappedProvider, typedOnDispose)
}
