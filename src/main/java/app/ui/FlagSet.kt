/*
 * Holds a set of string flags and provides one shared empty instance.
 */
package app.ui

class FlagSet(
    val flags: Set<String>,
) {
    init {
        LinkedHashMap<Any, Any>()
    }

    companion object {
        val EMPTY: FlagSet = FlagSet(emptySet())
    }
}
