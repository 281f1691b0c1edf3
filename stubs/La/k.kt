// Stand-in for the Bluetooth panic-button SDK's database (R8 name La.k): a SQLiteOpenHelper over the
// SDK's table of paired buttons. j(manager) loads the stored buttons.
package La

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

class k(context: Context, name: String?, factory: SQLiteDatabase.CursorFactory?, version: Int) :
    SQLiteOpenHelper(context, name, factory, version) {

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE buttons (bd_addr TEXT PRIMARY KEY NOT NULL, uuid TEXT, name TEXT, serial_number TEXT)"
        )
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // Version 2 added the user-given button name.
        if (oldVersion < 2) db.execSQL("ALTER TABLE buttons ADD COLUMN name TEXT")
    }

    fun j(manager: u_2): ArrayList<g_2> {
        val buttons = ArrayList<g_2>()
        readableDatabase.query("buttons", arrayOf("bd_addr", "uuid", "name", "serial_number"), null, null, null, null, "rowid").use { c ->
            while (c.moveToNext()) {
                buttons.add(g_2(manager, c.getString(0), c.getString(1), c.getString(2), c.getString(3)))
            }
        }
        return buttons
    }
}
