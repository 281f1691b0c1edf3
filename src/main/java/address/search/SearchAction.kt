/*
 * Place action carrying the text the user typed to search.
 */
package address.search

data class SearchAction(val query: String) : PlaceAction {
    override fun toString() = "Search(query=$query)"
}
