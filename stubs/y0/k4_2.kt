// Stand-in for the obfuscated material3 Text composable (R8 name y0.k4_2):
// b(text, modifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing,
// textDecoration, textAlign, lineHeight, overflow, softWrap, maxLines, minLines, onTextLayout,
// style, composer, changed, changed1, defaultMask) = Text(...), the parameters whose bit is set in
// defaultMask taking Text's defaults. Value classes arrive unboxed: Color and TextUnit as packed
// Longs, TextOverflow as its Int; FontStyle and TextAlign come boxed (typed Any? here, so
// that Java callers reach this function under its plain name).
package y0

import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import composebridge.callComposable
import composebridge.isDefault

object k4_2 {
    @JvmStatic
    fun b(
        text: String, modifier: Modifier?, color: Long, fontSize: Long, fontStyle: Any?,
        fontWeight: FontWeight?, fontFamily: FontFamily?, letterSpacing: Long,
        textDecoration: TextDecoration?, textAlign: Any?, lineHeight: Long, overflow: Int,
        softWrap: Boolean, maxLines: Int, minLines: Int, onTextLayout: ((TextLayoutResult) -> Unit)?,
        style: TextStyle?, composer: Composer, changed: Int, changed1: Int, defaultMask: Int
    ) {
        callComposable(composer) {
            Text(
                text = text,
                modifier = if (isDefault(defaultMask, 1) || modifier == null) Modifier else modifier,
                color = if (isDefault(defaultMask, 2)) Color.Unspecified else Color(color.toULong()),
                fontSize = if (isDefault(defaultMask, 3)) TextUnit.Unspecified else unpackTextUnit(fontSize),
                fontStyle = if (isDefault(defaultMask, 4)) null else fontStyle as FontStyle?,
                fontWeight = if (isDefault(defaultMask, 5)) null else fontWeight,
                fontFamily = if (isDefault(defaultMask, 6)) null else fontFamily,
                letterSpacing = if (isDefault(defaultMask, 7)) TextUnit.Unspecified else unpackTextUnit(letterSpacing),
                textDecoration = if (isDefault(defaultMask, 8)) null else textDecoration,
                textAlign = if (isDefault(defaultMask, 9)) null else textAlign as TextAlign?,
                lineHeight = if (isDefault(defaultMask, 10)) TextUnit.Unspecified else unpackTextUnit(lineHeight),
                overflow = if (isDefault(defaultMask, 11)) TextOverflow.Clip else textOverflow(overflow),
                softWrap = if (isDefault(defaultMask, 12)) true else softWrap,
                maxLines = if (isDefault(defaultMask, 13)) Int.MAX_VALUE else maxLines,
                minLines = if (isDefault(defaultMask, 14)) 1 else minLines,
                onTextLayout = if (isDefault(defaultMask, 15)) null else onTextLayout,
                style = if (isDefault(defaultMask, 16) || style == null) LocalTextStyle.current else style
            )
        }
    }

    /** A TextUnit's packed form: its type in bits 32..39 (0 unspecified, 1 sp, 2 em), its value in the low 32 bits. */
    internal fun unpackTextUnit(packed: Long): TextUnit {
        val value = Float.fromBits(packed.toInt())
        return when ((packed ushr 32) and 0xFF) {
            1L -> TextUnit(value, TextUnitType.Sp)
            2L -> TextUnit(value, TextUnitType.Em)
            else -> TextUnit.Unspecified
        }
    }

    private val overflows = listOf(
        TextOverflow.Clip, TextOverflow.Ellipsis, TextOverflow.Visible, TextOverflow.StartEllipsis,
        TextOverflow.MiddleEllipsis
    )

    /** TextOverflow by its value: 1 Clip, 2 Ellipsis, 3 Visible, 4 StartEllipsis, 5 MiddleEllipsis. */
    internal fun textOverflow(value: Int): TextOverflow = overflows.getOrNull(value - 1) ?: TextOverflow.Clip
}
