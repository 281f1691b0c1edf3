/*
 * Turns a cursor into a list by calling the converter's onResult once per row and wrapping the
 * list in a ValueBox. Mode 0 loops until moveToNext reports false. Any other mode handles the
 * first row separately. Both give an empty list for an empty cursor.
 */
package app.dispatch2

import app.database.CursorReader
import app.value.ValueBox

class CursorListMapper(
    private val converter: BaseDispatcher,
    private val mode: Int
) : (CursorReader) -> ValueBox<ArrayList<Any?>> {

    override fun invoke(cursor: CursorReader): ValueBox<ArrayList<Any?>> = when (mode) {
        0 -> {
            // Collect all rows
            val items = ArrayList<Any?>()
            while (cursor.moveToNext().value) {
                // onResult reads the row the cursor is on, so it must run before the next
                // moveToNext.
                items.add(converter.onResult(cursor))
            }
            ValueBox(items)
        }
        else -> {
            // Move to first row, then collect remaining
            if (cursor.moveToNext().value) {
                val items = ArrayList<Any?>()
                items.add(converter.onResult(cursor))
                while (cursor.moveToNext().value) {
                    items.add(converter.onResult(cursor))
                }
                ValueBox(items)
            } else {
                ValueBox(ArrayList())
            }
        }
    }
}
