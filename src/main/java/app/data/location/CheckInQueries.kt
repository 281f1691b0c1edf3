package app.data.location

import android.content.ContentValues
import android.database.Cursor

/**
 * The queries of the checkIn table (CheckIn.sq): each select runs when its rows are asked for.
 */
class CheckInQueries(private val database: CheckInDatabase) {

    /** A select on the checkIn table, run by [executeAsList]. */
    class Query<out T>(private val run: () -> List<T>) {
        fun executeAsList(): List<T> = run()
    }

    /** The check-ins recorded strictly later than [createdAfter] (ms), in the order stored. */
    fun checkInSelectLaterThan(createdAfter: Long): Query<CheckIn> = Query {
        select(
            """
            |SELECT checkIn.id, checkIn.battery_level, checkIn.created_at, checkIn.accuracy, checkIn.altitude, checkIn.latitude, checkIn.longitude
            |FROM checkIn
            |WHERE created_at > ?
            """.trimMargin(),
            createdAfter.toString()
        ) {
            CheckIn(it.getLong(0), it.getLong(1), it.getLong(2), it.double(3), it.double(4), it.double(5), it.double(6))
        }
    }

    /** The coordinates of the check-in recorded last, if any. */
    fun selectLatest(): Query<LatestLocation> = Query {
        select("SELECT latitude, longitude FROM checkIn ORDER BY created_at DESC LIMIT 1") {
            LatestLocation(it.double(0), it.double(1))
        }
    }

    fun insertCheckIn(
        battery_level: Long,
        created_at: Long,
        accuracy: Double?,
        altitude: Double?,
        latitude: Double?,
        longitude: Double?
    ) {
        val values = ContentValues().apply {
            put("battery_level", battery_level)
            put("created_at", created_at)
            put("accuracy", accuracy)
            put("altitude", altitude)
            put("latitude", latitude)
            put("longitude", longitude)
        }
        database.writableDatabase.insertOrThrow("checkIn", null, values)
    }

    fun deleteAll() {
        database.writableDatabase.execSQL("DELETE FROM checkIn")
    }

    /** Deletes the check-ins recorded at or before [createdAt] (ms). */
    fun deleteUpTo(createdAt: Long) {
        database.writableDatabase.delete("checkIn", "created_at <= ?", arrayOf(createdAt.toString()))
    }

    private fun <T> select(sql: String, vararg args: String, row: (Cursor) -> T): List<T> =
        database.readableDatabase.rawQuery(sql, args).use { cursor ->
            buildList { while (cursor.moveToNext()) add(row(cursor)) }
        }

    private fun Cursor.double(index: Int): Double? = if (isNull(index)) null else getDouble(index)
}
