/*
 * Null-tolerant equality that is true for the same reference or equals, plus a
 * RangeSource-to-RangePair conversion.
 */
package app.util

import app.runtime.RangePair
import app.runtime.RangeSource

object ValueUtils {
    @JvmStatic
    fun equalsObjects(a: Any?, b: Any?): Boolean = a === b || a != null && a.equals(b)

    @JvmStatic
    fun convert(q: RangeSource): RangePair = RangePair(q.start, q.end)
}
