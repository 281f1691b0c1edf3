/*
 * Yields UInt values from UInt.MAX_VALUE toward first, adding step with wraparound (a step of -1
 * gives MAX, MAX - 1, and so on), and stops after first is returned.
 */
package unsigned.progression

internal class UIntProgressionIterator(private val first: UInt, private val step: Int) : Iterator<UInt> {
    /**
     * With a positive step this holds only when first is UInt.MAX_VALUE, so any other first gives
     * an empty iterator.
     */
    private var nextExists = if (step > 0) UInt.MAX_VALUE.compareTo(first) <= 0 else UInt.MAX_VALUE.compareTo(first) >= 0
    private var nextValue = if (nextExists) UInt.MAX_VALUE else first

    override fun hasNext(): Boolean = nextExists

    override fun next(): UInt {
        val value = nextValue
        if (value == first) {
            if (!nextExists) throw kotlin.NoSuchElementException()
            nextExists = false
        } else {
            nextValue += step.toUInt()
        }
        return value
    }
}
