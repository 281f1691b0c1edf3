package app.setup.screen



/**
 * resIds may be a mutable list, so later edits change this action's equals and hashCode.
 */
data class OnShowInfo(
    val title: String,
    val resIds: List<*>
) : InfoAction
