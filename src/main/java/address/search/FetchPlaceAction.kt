/*
 * Place action carrying the id of the place to fetch.
 */
package address.search

data class FetchPlaceAction(val placeId: String) : PlaceAction {
    override fun toString() = "Fetch(placeId=$placeId)"
}
