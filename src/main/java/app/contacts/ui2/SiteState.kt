/*
 * Pairs an optional site with the callback that handles its actions.
 */
package app.contacts.ui2

import app.data.models.Site

internal data class SiteState(
    val site: Site?,
    val perform: (Any?) -> Unit
) {
    override fun toString(): String = "State(site=$site, perform=$perform)"
}
