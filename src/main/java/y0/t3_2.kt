/*
 * Exposes Material 2's ProvideTextStyle as a static method. It does the same for both Text
 * overloads, one for a plain String and one for an AnnotatedString. Each takes every argument by
 * position, plus a Composer, changed ints and a default bitmask. Each method builds a composable
 * block that calls the library function and runs it against the passed composer, with a changed
 * value of 0. Colours and text units go through the private col and tu helpers. So a caller may
 * pass either the value class or its packed Long; anything else becomes Unspecified.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "UNCHECKED_CAST")
// Settles R8-renamed names of androidx.compose.material (Material 2): the first commit's calls stay as written.

package y0

import androidx.compose.material.LocalTextStyle
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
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

/**
 * TextKt (compiled forms): a = ProvideTextStyle, b = Text--4IGK_g(String...), c = Text-IbK3jfQ(AnnotatedString...).
 * Colours and text units come as their raw longs; a set bit of the default mask takes the library's default.
 */
object t3_2 {

    /** A colour comes as its raw long (compiled form) or as a Color. */
    private fun col(v: Any?): Color = when (v) { is Color -> v; is Long -> Color(v.toULong()); else -> Color.Unspecified }

    /** A text unit comes as its packed long (compiled form) or as a TextUnit. */
    private fun tu(v: Any?): TextUnit = when (v) { is TextUnit -> v; is Long -> TextUnit(v); else -> TextUnit.Unspecified }

    /**
     * Wraps ProvideTextStyle, so any Text drawn by content picks up style merged into the current
     * text style.
     */
    @JvmStatic
    fun a(style: TextStyle, content: Any?, composer: Composer, changed: Int) {
        // content must be a two-argument function taking a Composer and an Int. It is invoked
        // inside the provider with the current composer, not the one passed in.
        val slot = content as (Composer, Int) -> Unit
        val block: @Composable () -> Unit = { ProvideTextStyle(style) { slot(currentComposer, 0) } }
        (block as (Composer, Int) -> Unit).invoke(composer, 0)
    }

    /**
     * Mask bits follow parameter position, from 0x2 for modifier to 0x10000 for style. For
     * example, default = 0x2004 sets bits 0x2000 and 0x4, so color becomes Unspecified and
     * maxLines becomes Int.MAX_VALUE, while every other argument is used as given.
     */
    @JvmStatic
    fun b(
        text: String, modifier: Modifier?, color: Any?, fontSize: Any?, fontStyle: FontStyle?, fontWeight: FontWeight?,
        fontFamily: FontFamily?, letterSpacing: Any?, textDecoration: TextDecoration?, textAlign: TextAlign?,
        lineHeight: Any?, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int,
        onTextLayout: ((TextLayoutResult) -> Unit)?, style: TextStyle?, composer: Composer, changed: Int, changed1: Int,
        default: Int,
    ) {
        // modifier, onTextLayout and style also fall back to their defaults when they are null,
        // even with their bit clear. overflow arrives as its Int and is wrapped back into a
        // TextOverflow.
        val block: @Composable () -> Unit = {
            Text(
                text,
                if (default and 0x2 != 0 || modifier == null) Modifier else modifier,
                if (default and 0x4 != 0) Color.Unspecified else col(color),
                if (default and 0x8 != 0) TextUnit.Unspecified else tu(fontSize),
                if (default and 0x10 != 0) null else fontStyle,
                if (default and 0x20 != 0) null else fontWeight,
                if (default and 0x40 != 0) null else fontFamily,
                if (default and 0x80 != 0) TextUnit.Unspecified else tu(letterSpacing),
                if (default and 0x100 != 0) null else textDecoration,
                if (default and 0x200 != 0) null else textAlign,
                if (default and 0x400 != 0) TextUnit.Unspecified else tu(lineHeight),
                if (default and 0x800 != 0) TextOverflow.Clip else TextOverflow(overflow),
                if (default and 0x1000 != 0) true else softWrap,
                if (default and 0x2000 != 0) Int.MAX_VALUE else maxLines,
                if (default and 0x4000 != 0) 1 else minLines,
                if (default and 0x8000 != 0 || onTextLayout == null) ({}) else onTextLayout,
                if (default and 0x10000 != 0 || style == null) LocalTextStyle.current else style,
            )
        }
        (block as (Composer, Int) -> Unit).invoke(composer, 0)
    }

    /**
     * Same as b, except inlineContent sits at bit 0x8000. This moves onTextLayout to 0x10000 and
     * style to 0x20000, so a mask built for b selects different defaults here.
     */
    @JvmStatic
    fun c(
        text: AnnotatedString, modifier: Modifier?, color: Any?, fontSize: Any?, fontStyle: FontStyle?,
        fontWeight: FontWeight?, fontFamily: FontFamily?, letterSpacing: Any?, textDecoration: TextDecoration?,
        textAlign: TextAlign?, lineHeight: Any?, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int,
        inlineContent: Map<String, androidx.compose.foundation.text.InlineTextContent>?,
        onTextLayout: ((TextLayoutResult) -> Unit)?, style: TextStyle?, composer: Composer, changed: Int, changed1: Int,
        default: Int,
    ) {
        // A null inlineContent becomes an empty map, so no inline placeholders are substituted.
        val block: @Composable () -> Unit = {
            Text(
                text,
                if (default and 0x2 != 0 || modifier == null) Modifier else modifier,
                if (default and 0x4 != 0) Color.Unspecified else col(color),
                if (default and 0x8 != 0) TextUnit.Unspecified else tu(fontSize),
                if (default and 0x10 != 0) null else fontStyle,
                if (default and 0x20 != 0) null else fontWeight,
                if (default and 0x40 != 0) null else fontFamily,
                if (default and 0x80 != 0) TextUnit.Unspecified else tu(letterSpacing),
                if (default and 0x100 != 0) null else textDecoration,
                if (default and 0x200 != 0) null else textAlign,
                if (default and 0x400 != 0) TextUnit.Unspecified else tu(lineHeight),
                if (default and 0x800 != 0) TextOverflow.Clip else TextOverflow(overflow),
                if (default and 0x1000 != 0) true else softWrap,
                if (default and 0x2000 != 0) Int.MAX_VALUE else maxLines,
                if (default and 0x4000 != 0) 1 else minLines,
                if (default and 0x8000 != 0 || inlineContent == null) emptyMap() else inlineContent,
                if (default and 0x10000 != 0 || onTextLayout == null) ({}) else onTextLayout,
                if (default and 0x20000 != 0 || style == null) LocalTextStyle.current else style,
            )
        }
        (block as (Composer, Int) -> Unit).invoke(composer, 0)
    }
}
