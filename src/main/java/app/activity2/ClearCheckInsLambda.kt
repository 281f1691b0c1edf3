/*
 * Passes a DELETE of every checkIn row to the driver's f, then passes an emit of "checkIn" to L.
 */
package app.activity2

class ClearCheckInsLambda(
    private val owner: ActivitySync
) {
    suspend operator fun invoke(): Unit {
        val checkInQueries = owner.database.checkInQueries
        checkInQueries.driver.f(-564703059, "DELETE FROM checkIn", null)
        checkInQueries.L { emit -> emit("checkIn") }
    }
}
