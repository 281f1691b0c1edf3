package app.setup

import app.lists.ActionHandler

internal class IndexGetter(
    private val target: ActionHandler<*>,
    private val index: Int
) : (Int) -> Any? {

    // Reads the item at the given position, discards it and always yields null.
    override fun invoke(position: Int): Any? {
        // Any exception from target's indexed read at an invalid position reaches the caller.
        when (index) {
            0 -> {
                target[position]
                return null
            }
            else -> {
                target[position]
                return null
            }
        }
    }
}
