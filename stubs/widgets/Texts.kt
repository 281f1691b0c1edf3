// Stand-in for the decompiled name of material3's Text (widgets.Texts): text(text, modifier, color,
// fontSize, …, style, composer, changed, changed1, defaultMask) = Text(String) as y0.k4_2.b, the
// colour given as a Color or as its packed Long; annotatedText(…) = Text(AnnotatedString), with
// inlineContent before onTextLayout. The parameters whose bit is set in defaultMask take Text's
// defaults.
package widgets

import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import composebridge.callComposable
import composebridge.isDefault
import y0.k4_2

object Texts {
    /**
     * Unlike the compiled Text, which takes its colour only as a packed Long, this accepts a Color
     * too and packs it first; a colour of any other type throws a ClassCastException.
     */
    @JvmStatic
    fun text(
        text: String, modifier: Modifier?, color: Any, fontSize: Long, fontStyle: Any?,
        fontWeight: FontWeight?, fontFamily: FontFamily?, letterSpacing: Long,
        textDecoration: TextDecoration?, textAlign: Any?, lineHeight: Long, overflow: Int,
        softWrap: Boolean, maxLines: Int, minLines: Int, onTextLayout: ((TextLayoutResult) -> Unit)?,
        style: TextStyle?, composer: Composer, changed: Int, changed1: Int, defaultMask: Int
    ) = k4_2.b(
        text, modifier, packed(color), fontSize, fontStyle, fontWeight, fontFamily, letterSpacing, textDecoration,
        textAlign, lineHeight, overflow, softWrap, maxLines, minLines, onTextLayout, style, composer, changed,
        changed1, defaultMask
    )

    @JvmStatic
    fun annotatedText(
        text: AnnotatedString, modifier: Modifier?, color: Any, fontSize: Long, fontStyle: Any?,
        fontWeight: FontWeight?, fontFamily: FontFamily?, letterSpacing: Long,
        textDecoration: TextDecoration?, textAlign: Any?, lineHeight: Long, overflow: Int,
        softWrap: Boolean, maxLines: Int, minLines: Int, inlineContent: Map<String, InlineTextContent>?,
        onTextLayout: ((TextLayoutResult) -> Unit)?, style: TextStyle?, composer: Composer, changed: Int,
        changed1: Int, defaultMask: Int
    ) {
        // changed and changed1 are never read here, whereas compiled Compose code uses such masks
        // to decide whether a call can be skipped.
        callComposable(composer) {
            Text(
                text = text,
                modifier = if (isDefault(defaultMask, 1) || modifier == null) Modifier else modifier,
                color = if (isDefault(defaultMask, 2)) Color.Unspecified else Color(packed(color).toULong()),
                fontSize = if (isDefault(defaultMask, 3)) TextUnit.Unspecified else k4_2.unpackTextUnit(fontSize),
                fontStyle = if (isDefault(defaultMask, 4)) null else fontStyle as FontStyle?,
                fontWeight = if (isDefault(defaultMask, 5)) null else fontWeight,
                fontFamily = if (isDefault(defaultMask, 6)) null else fontFamily,
                letterSpacing = if (isDefault(defaultMask, 7)) TextUnit.Unspecified else k4_2.unpackTextUnit(letterSpacing),
                textDecoration = if (isDefault(defaultMask, 8)) null else textDecoration,
                textAlign = if (isDefault(defaultMask, 9)) null else textAlign as TextAlign?,
                lineHeight = if (isDefault(defaultMask, 10)) TextUnit.Unspecified else k4_2.unpackTextUnit(lineHeight),
                overflow = if (isDefault(defaultMask, 11)) TextOverflow.Clip else k4_2.textOverflow(overflow),
                softWrap = if (isDefault(defaultMask, 12)) true else softWrap,
                maxLines = if (isDefault(defaultMask, 13)) Int.MAX_VALUE else maxLines,
                minLines = if (isDefault(defaultMask, 14)) 1 else minLines,
                inlineContent = if (isDefault(defaultMask, 15) || inlineContent == null) mapOf() else inlineContent,
                onTextLayout = if (isDefault(defaultMask, 16)) ({}) else onTextLayout ?: {},
                style = if (isDefault(defaultMask, 17) || style == null) LocalTextStyle.current else style
            )
        }
    }

    /** A Color as its packed Long; a Long is one already. */
    private fun packed(color: Any): Long = if (color is Color) color.value.toLong() else color as Long
}
