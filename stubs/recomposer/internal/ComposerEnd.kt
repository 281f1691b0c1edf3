// Stand-in (not the project's code) for the Composer member that decompiled code calls as
// end(isNode) (private in the runtime's ComposerImpl): end(true) closes a node, end(false) a group.
package recomposer.internal

import androidx.compose.runtime.Composer

fun Composer.end(isNode: Boolean) = if (isNode) endNode() else endReplaceableGroup()
