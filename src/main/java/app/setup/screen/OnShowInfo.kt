package app.setup.screen

import kotlin.collections.builders.ListBuilder

/**
 * resIds is a mutable list, so later edits change this action's equals and hashCode.
 */
data class OnShowInfo(
    val title: String,
    val resIds: ListBuilder<*>
) : InfoAction
