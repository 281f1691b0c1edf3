/*
 * Copies the input with duration applied to one field picked by mode: 0 subtracts it from
 * remaining, 1 sets manualInterval, and any other mode sets duration.
 */
package app.activity2

class ActivityFieldUpdater(val duration: Int, private val mode: Int) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? = when (mode) {
        0 -> {
            val record = input as SessionRecord
            record.copy(remaining = record.remaining?.minus(duration))
        }
        1 -> (input as Activity2?)?.copy(manualInterval = duration)
        else -> (input as Activity2?)?.copy(duration = duration)
    }
}
