/*
 * Implements Density by sending dp-to-sp and sp-to-px through the TwoWayConverter instead of
 * scaling by fontScale.
 */
package units

import ui.fontscale.TwoWayConverter

data class DensityWithConverter(
    override val density: Float,
    override val fontScale: Float,
    private val converter: TwoWayConverter
) : Density {

    override fun dpToSp(dp: Float): TextUnit {
        val spValue = converter.convertToSp(dp)
        return spValue.sp
    }

    override fun toPx(sp: TextUnit): Float {
        // Any unit other than Sp throws rather than converting.
        return if (sp.type == TextUnitType.Sp) {
            converter.convertToPx(sp.value)
        } else throw IllegalStateException("Only Sp can convert to Px")
    }
}
