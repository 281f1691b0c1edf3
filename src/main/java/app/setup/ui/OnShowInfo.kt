/*
 * Carries a title and a list of int resource ids as a ContactDetailBlock.
 */
package app.setup.ui

data class OnShowInfo(
    val title: String,
    val resIds: List<Int>
) : ContactDetailBlock {
    override fun toString(): String =
        "OnShowInfo(title=$title, resIds=$resIds)"
}
