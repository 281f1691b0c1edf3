package address.search

/** What the address search screen sends: to its activity (back, a chosen place) or to its state ([PlaceAction]). */
sealed interface SearchEvent

/** Back: the search closes with no place. */
data object BackEvent : SearchEvent

/** What the search state does: search for a query ([SearchAction]), fetch a place ([FetchPlaceAction]) or drop its error ([ClearAction]). */
sealed interface PlaceAction : SearchEvent

data object ClearAction : PlaceAction
