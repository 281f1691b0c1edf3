package app.flow3

/**
 * Listens to a database query: told when the tables behind the query's keys changed, so the query
 * can be run again. DriverQuery names it QueryListener; BaseDispatcher (Java) names it
 * ButtonCacheHolder.
 */
fun interface ButtonCacheHolder {
    fun queryResultsChanged()
}

typealias QueryListener = ButtonCacheHolder
