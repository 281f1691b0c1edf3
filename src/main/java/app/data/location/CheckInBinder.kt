/*
 * Writes a check-in's values into a QueryExecutor's parameter slots before a statement runs; the
 * creation time is not among them.
 */
package app.data.location

import driver.QueryExecutor

class CheckInBinder(val id: Long,
                    val battery_level: Long,
                    val accuracy: Double?,
                    val altitude: Double?,
                    val latitude: Double?,
                    val longitude: Double?): Function1<QueryExecutor, Unit> {
    /**
     * Slots 0 to 5 follow field order, and each nullable double is passed to bindDouble as it is.
     */
    override fun invoke(binder: QueryExecutor) {
        binder.bindLong(0, id)
        binder.bindLong(1, battery_level)
        binder.bindDouble(2, accuracy)
        binder.bindDouble(3, altitude)
        binder.bindDouble(4, latitude)
        binder.bindDouble(5, longitude)
    }
}
