/*
 * Writes range semantics to a receiver. startValue is clamped into range, so 12 in 0..10 becomes
 * 10, and is stored with index as RangeInfo.
 */
package app.lambda

import app.semantics.PropertyKeys
import app.semantics.PropertyReceiver
import app.semantics.RangeInfo

class RangeSettingLambda(
    private val startValue: Float,
    private val range: ClosedFloatingPointRange<Float>,
    private val index: Int
) : (PropertyReceiver) -> Unit {
    override fun invoke(p0: PropertyReceiver) {
        val valueK = startValue.coerceIn(range)
        PropertyKeys.rangeInfo.set(p0, RangeInfo(valueK, range, index))
    }
}
