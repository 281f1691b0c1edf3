// Stand-in for the decompiled constructor call of ui-text's SpanStyle
// (richtext.SpanStyle(color, fontSize, fontWeight, fontStyle, fontSynthesis, fontFamily,
// fontFeatureSettings, letterSpacing, baselineShift, textGeometricTransform, localeList, background,
// textDecoration, shadow, defaultMask)): value classes arrive unboxed (Color and TextUnit as packed
// Longs) or boxed (typed Any?), and the parameters whose bit is set in defaultMask take SpanStyle's
// defaults.
package richtext

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.intl.LocaleList
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextGeometricTransform
import androidx.compose.ui.unit.TextUnit
import composebridge.isDefault
import y0.k4_2

fun SpanStyle(
    color: Color, fontSize: Long, fontWeight: FontWeight?, fontStyle: Any?, fontSynthesis: Any?,
    fontFamily: FontFamily?, fontFeatureSettings: String?, letterSpacing: Long, baselineShift: Any?,
    textGeometricTransform: TextGeometricTransform?, localeList: LocaleList?, background: Long,
    textDecoration: TextDecoration?, shadow: Shadow?, defaultMask: Int
) = androidx.compose.ui.text.SpanStyle(
    color = if (isDefault(defaultMask, 0)) Color.Unspecified else color,
    fontSize = if (isDefault(defaultMask, 1)) TextUnit.Unspecified else k4_2.unpackTextUnit(fontSize),
    fontWeight = if (isDefault(defaultMask, 2)) null else fontWeight,
    fontStyle = if (isDefault(defaultMask, 3)) null else fontStyle as FontStyle?,
    fontSynthesis = if (isDefault(defaultMask, 4)) null else fontSynthesis as FontSynthesis?,
    fontFamily = if (isDefault(defaultMask, 5)) null else fontFamily,
    fontFeatureSettings = if (isDefault(defaultMask, 6)) null else fontFeatureSettings,
    letterSpacing = if (isDefault(defaultMask, 7)) TextUnit.Unspecified else k4_2.unpackTextUnit(letterSpacing),
    baselineShift = if (isDefault(defaultMask, 8)) null else baselineShift as BaselineShift?,
    textGeometricTransform = if (isDefault(defaultMask, 9)) null else textGeometricTransform,
    localeList = if (isDefault(defaultMask, 10)) null else localeList,
    background = if (isDefault(defaultMask, 11)) Color.Unspecified else Color(background.toULong()),
    textDecoration = if (isDefault(defaultMask, 12)) null else textDecoration,
    shadow = if (isDefault(defaultMask, 13)) null else shadow,
)
