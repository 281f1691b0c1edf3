// Stand-in helper (not a library): lets the obfuscated stand-ins below, which receive the caller's
// Composer explicitly as decompiled code does, run a real composable with that Composer.
package composebridge

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Composable

/**
 * Runs [block] in the composition of [composer]. A composable lambda is compiled to a function
 * that takes the Composer and a changed mask; it is called so, with nothing marked unchanged.
 */
@Suppress("UNCHECKED_CAST", "CAST_NEVER_SUCCEEDS")
fun <T> callComposable(composer: Composer, block: @Composable () -> T): T =
    (block as (Composer, Int) -> T).invoke(composer, 0)

/** True when bit [index] of a decompiled default mask is set: the parameter takes its default. */
fun isDefault(mask: Int, index: Int): Boolean = (mask and (1 shl index)) != 0
