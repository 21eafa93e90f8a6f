// Settles R8-renamed names of androidx.compose.ui.text: the first commit's calls stay as written.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package p1

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.intl.LocaleList
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextGeometricTransform
import androidx.compose.ui.unit.TextUnit

/**
 * SpanStyle.<init>(...$default) with the always-default platformStyle and drawStyle trimmed by R8;
 * colours and text units come packed, bits of mask mark the parameters left at their defaults.
 */
fun s_2(
    color: Long, fontSize: Long, fontWeight: FontWeight?, fontStyle: FontStyle?, fontSynthesis: FontSynthesis?,
    fontFamily: FontFamily?, fontFeatureSettings: String?, letterSpacing: Long, baselineShift: BaselineShift?,
    textGeometricTransform: TextGeometricTransform?, localeList: LocaleList?, background: Long,
    textDecoration: TextDecoration?, shadow: Shadow?, mask: Int
): SpanStyle = SpanStyle(
    color = if (mask and 1 != 0) Color.Unspecified else Color(color.toULong()),
    fontSize = if (mask and 2 != 0) TextUnit.Unspecified else TextUnit(fontSize),
    fontWeight = if (mask and 4 != 0) null else fontWeight,
    fontStyle = if (mask and 8 != 0) null else fontStyle,
    fontSynthesis = if (mask and 16 != 0) null else fontSynthesis,
    fontFamily = if (mask and 32 != 0) null else fontFamily,
    fontFeatureSettings = if (mask and 64 != 0) null else fontFeatureSettings,
    letterSpacing = if (mask and 128 != 0) TextUnit.Unspecified else TextUnit(letterSpacing),
    baselineShift = if (mask and 256 != 0) null else baselineShift,
    textGeometricTransform = if (mask and 512 != 0) null else textGeometricTransform,
    localeList = if (mask and 1024 != 0) null else localeList,
    background = if (mask and 2048 != 0) Color.Unspecified else Color(background.toULong()),
    textDecoration = if (mask and 4096 != 0) null else textDecoration,
    shadow = if (mask and 8192 != 0) null else shadow
)

/**
 * Overload for callers holding a Color instead of its packed form. color.value is a ULong, and
 * toLong() keeps its bit pattern; the other overload's Color(color.toULong()) turns it back, so
 * the colour survives the round trip unchanged. All other arguments and the mask pass through as
 * they are. If mask bit 0 (value 1) is set, the given colour is dropped and Color.Unspecified is
 * used. fontSize, letterSpacing and background stay packed longs here. They are unpacked by the
 * other overload unless mask bits 1, 7 or 11 (values 2, 128, 2048) are set.
 */
fun s_2(
    color: Color, fontSize: Long, fontWeight: FontWeight?, fontStyle: FontStyle?, fontSynthesis: FontSynthesis?,
    fontFamily: FontFamily?, fontFeatureSettings: String?, letterSpacing: Long, baselineShift: BaselineShift?,
    textGeometricTransform: TextGeometricTransform?, localeList: LocaleList?, background: Long,
    textDecoration: TextDecoration?, shadow: Shadow?, mask: Int
): SpanStyle = s_2(
    color.value.toLong(), fontSize, fontWeight, fontStyle, fontSynthesis, fontFamily, fontFeatureSettings, letterSpacing,
    baselineShift, textGeometricTransform, localeList, background, textDecoration, shadow, mask
)

/** SpanStyle.fontSize. */
val SpanStyle.b: TextUnit get() = fontSize
