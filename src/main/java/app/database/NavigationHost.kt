package app.database

import app.flow3.QueryListener
import app.value.ValueBox

/**
 * A row cursor of a query result, handed to a query's mapper.
 */
interface CursorReader

/**
 * The database driver that queries (DriverQuery) run on: [query] runs [sql] (statement [id],
 * [parameters] bound by [binders]) and maps its cursor with [mapper]; listeners registered with
 * [runQueryKeys] for some table keys are told when those tables change, until [runQuery] removes
 * them.
 */
interface NavigationHost {
    fun <R> query(
        id: Int?,
        sql: String,
        mapper: (CursorReader) -> R,
        parameters: Int,
        binders: (Any.() -> Unit)?
    ): ValueBox<R>

    fun runQueryKeys(queryKeys: Array<String>, listener: QueryListener)

    fun runQuery(queryKeys: Array<String>, listener: QueryListener)
}
