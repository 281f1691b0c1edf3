/*
 * Converts between sp and dp by interpolating over two parallel lookup tables. The two directions
 * use the same tables in swapped roles. Equality and hashing compare table contents, so two
 * converters built from equal arrays count as equal keys.
 */
package ui.fontscale

import math.Interpolation

class FontScaleConverter(fromSpValues: FloatArray, toDpValues: FloatArray) : TwoWayConverter {
    private val fromSpValues = fromSpValues
    private val toDpValues = toDpValues

    init {
        // Both tables must be non-empty and of equal length, because each index pairs one sp value
        // with one dp value.
        if (fromSpValues.size != toDpValues.size || fromSpValues.isEmpty()) {
            throw IllegalArgumentException("Array lengths must match and be nonzero")
        }
    }

    override fun convertDpToSp(value: Float): Float {
        return Interpolation.interpolate(
            value,
            toDpValues,
            fromSpValues,
        )
    }

    override fun convertSpToDp(value: Float): Float {
        return Interpolation.interpolate(
            value,
            fromSpValues,
            toDpValues,
        )
    }

    override fun equals(other: Any?): Boolean {
        return this === other
                || other is FontScaleConverter
                && fromSpValues.contentEquals(other.fromSpValues)
                && toDpValues.contentEquals(other.toDpValues)
    }

    override fun hashCode(): Int {
        return 31 * fromSpValues.contentHashCode() + toDpValues.contentHashCode()
    }

    override fun toString() =
        "FontScaleConverter{fromSpValues=${fromSpValues.contentToString()}, " +
            "toDpValues=${toDpValues.contentToString()}}"

}
