/*
 * Setup event carrying a nullable site; the reducer answers it by emptying the sites list.
 */
package app.setup

import app.data.models.Site

data class OnSetSite(
    val site: Site?,
) : SetupEvent
