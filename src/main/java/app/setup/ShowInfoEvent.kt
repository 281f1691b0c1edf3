// ListBuilder is internal to the standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.setup

import kotlin.collections.builders.ListBuilder

/**
 * Data class equality and hashCode cover the title and every element of resIds, in order.
 */
data class OnShowInfo(
    val title: String,
    val resIds: ListBuilder<kotlin.Int>,
) : NavigationEvent
