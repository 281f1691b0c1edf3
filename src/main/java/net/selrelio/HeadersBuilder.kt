/*
 * Collects headers in one flat list, each name at an even index with its value after it, and
 * builds an xc.s_2 from that array.
 */
package net.selrelio

class HeadersBuilder() {
    var namesAndValues = ArrayList<String>()

    // Variant 2 pre-sizes the list for twenty entries.
    constructor(variant: Int) : this() {
        namesAndValues = if (variant == 2) ArrayList(20) else ArrayList()
    }

    fun add(name: String, value: String) {
        namesAndValues.add(name)
        // Only the value is trimmed, and the name is stored as given.
        namesAndValues.add(value.trim())
    }

    /**
     * Accepts only '!' through '~' in names, so "Content Type" fails at index 7 on the space.
     */
    fun addChecked(name: String, value: String) {
        if (name.isEmpty()) {
            throw IllegalArgumentException("name is empty")
        }
        for (i in name.indices) {
            val c = name[i]
            // Header names may only hold visible ASCII characters.
            if ('!' > c || c >= '\u007f') {
                throw IllegalArgumentException(
                    yc.c_2.j("Unexpected char %#04x at %d in header name: %s", c.code, i, name).toString()
                )
            }
        }
        add(name, value)
    }

    fun build() = xc.s_2(namesAndValues.toTypedArray())

    /**
     * Matches names case-insensitively and drops each matching pair; stepping back by two keeps i
     * on the entry that moved into the removed slot.
     */
    fun removeAll(name: String) {
        var i = 0
        while (i < namesAndValues.size) {
            if (name.equals(namesAndValues[i], ignoreCase = true)) {
                namesAndValues.removeAt(i)
                namesAndValues.removeAt(i)
                i -= 2
            }
            i += 2
        }
    }
}
