package app.data.location

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The app's local database: the check-ins that tracking records while the server can't be reached
 * (the checkIn table, with the columns its queries read), until ActivitySync sends them.
 */
@Singleton
class CheckInDatabase @Inject constructor(@ApplicationContext context: Context) :
    SQLiteOpenHelper(context, "ghs.db", null, 1) {

    val checkInQueries = CheckInQueries(this)

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(
            """
            |CREATE TABLE checkIn (
            |  id INTEGER PRIMARY KEY AUTOINCREMENT,
            |  battery_level INTEGER NOT NULL,
            |  created_at INTEGER NOT NULL,
            |  accuracy REAL,
            |  altitude REAL,
            |  latitude REAL,
            |  longitude REAL
            |)
            """.trimMargin()
        )
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit
}
