/*
 * Stores text input in journey state: kind 0 sets the end time (blank gives null), other kinds set
 * stops ("3a" gives null).
 */
package app.setup

class FieldValueSetter(private val state: JourneyStateHolder, private val kind: Int) :
    (String) -> Unit {
    override fun invoke(it: String) {
        when (kind) {
            0 -> state.endTime.value = if (it.isBlank()) null else it
            else -> state.stops.value = it.toIntOrNull()
        }
    }
}
