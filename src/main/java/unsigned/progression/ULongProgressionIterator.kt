/*
 * Yields ULong values from ULong.MAX_VALUE toward first, adding step with wraparound (a step of -1
 * gives MAX, MAX - 1, and so on), and stops after first is returned.
 */
package unsigned.progression

internal class ULongProgressionIterator(private val first: ULong, private val step: Long) : Iterator<ULong> {
    /**
     * With a positive step this holds only when first is ULong.MAX_VALUE, so any other first gives
     * an empty iterator.
     */
    private var nextExists = if (step > 0) ULong.MAX_VALUE.compareTo(first) <= 0 else ULong.MAX_VALUE.compareTo(first) >= 0
    private var nextValue = if (nextExists) ULong.MAX_VALUE else first

    override fun hasNext(): Boolean = nextExists

    override fun next(): ULong {
        val value = nextValue
        if (value == first) {
            if (!nextExists) throw kotlin.NoSuchElementException()
            nextExists = false
        } else {
            nextValue += step.toULong()
        }
        return value
    }
}
