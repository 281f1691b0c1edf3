/*
 * Event carrying the Place the user picked, sent through perform.
 */
package address.search

import com.google.android.libraries.places.api.model.Place

data class OnSelect(
    val place: Place
) : SearchEvent
