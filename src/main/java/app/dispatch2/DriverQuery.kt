/*
 * Binds one query id, SQL text and key array to a NavigationHost behind the BaseDispatcher hooks.
 * buildDestination runs the SQL with the row mapper. execute and dispatch pass the collector and a
 * fresh copy of the keys to runQueryKeys and runQuery respectively.
 */
package app.dispatch2

import app.database.CursorReader
import app.database.NavigationHost
import app.flow3.QueryListener
import app.value.ValueBox

class DriverQuery(
    private val id: Int,
    private val keys: Array<String>,
    private val driver: NavigationHost,
    private val label: String,
    private val name: String,
    private val sql: String,
    mapper: (CursorReader) -> Any?
) : BaseDispatcher(mapper) {

    override fun toString(): String = "$label:$name"

    override fun execute(collector: QueryListener) {
        driver.runQueryKeys(keys.copyOf(), collector)
    }

    override fun buildDestination(mapper: (CursorReader) -> Any?): ValueBox<*> =
        driver.query(id, sql, mapper, 0, null)

    override fun dispatch(collector: QueryListener) {
        driver.runQuery(keys.copyOf(), collector)
    }
}
