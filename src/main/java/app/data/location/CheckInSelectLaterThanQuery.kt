/*
 * Fetches check-ins whose created_at is greater than createdAfter and lets listeners follow
 * changes to the checkIn table. dispatch attaches a listener and execute detaches it, both under
 * the same table name. buildDestination runs the SELECT and maps each row through the function it
 * is given. Every method casts queries.driver to NavigationHost, so any other driver type makes
 * the call throw.
 */
package app.data.location

import app.dispatch2.BaseDispatcher
import app.flow3.QueryListener
import ui.effects.EffectHandler
import app.value.ValueBox
import driver.NavigationHost

class CheckInSelectLaterThanQuery(
        val queries: CheckInQueries,
        val createdAfter: Long,
        onResult: EffectHandler
) : BaseDispatcher(onResult) {

    override fun toString() = "CheckIn.sq:selectLaterThan"

    override fun dispatch(listener: QueryListener) {
        (queries.driver as NavigationHost).addListener(arrayOf("checkIn"), listener)
    }

    override fun buildDestination(function: Function1<*, *>): ValueBox =
        (queries.driver as NavigationHost).query(
            423271407,
            """
            |SELECT checkIn.id, checkIn.battery_level, checkIn.created_at, checkIn.accuracy, checkIn.altitude, checkIn.latitude, checkIn.longitude
            |FROM checkIn
            |WHERE created_at > ?
            """.trimMargin(),
            function,
            1,
            EffectHandler(this, 23)
        )

    override fun execute(listener: QueryListener) {
        (queries.driver as NavigationHost).removeListener(arrayOf("checkIn"), listener)
    }
}
