/*
 * An ActivityCallback carrying a travel mode, plus an optional note and an optional time on site.
 */
package app.setup

import app.data.models.TravelMode

data class Done(
    val mode: TravelMode,
    val note: String?,
    val timeOnSite: kotlin.Int?,
) : ActivityCallback
