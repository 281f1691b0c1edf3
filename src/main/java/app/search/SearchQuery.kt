package app.search

// Triggered by debounced text change
data class SearchQuery(val query: String) : SearchIntent {
    /**
     * Overridden so the printed name is Search, not SearchQuery.
     */
    override fun toString(): String {
        return "Search(query=${query})"
    }
}
