/*
 * Lets callers that pass Compose arguments in their compiled form reach Material Text and
 * stringResource. text turns the packed longs into colours and text units and checks the default
 * mask for each parameter. It then wraps the Text call in a composable lambda and runs that lambda
 * with the caller's composer. Text forwards to text unchanged, and localized runs stringResource
 * the same way.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.material

import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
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
 * Material Text and string resources for hand-written compiled Compose. Arguments come as the
 * compiled call passes them: colours and text units packed in longs, and a default mask whose set
 * bits (in parameter order) leave that parameter at the library default.
 */
object Texts {
    /**
     * Emits a single Material Text into the given composer and returns nothing. Bit 0 of defaults
     * is never checked, so the text argument is always used.
     */
    @JvmStatic
    fun text(
        text: String, modifier: Modifier?, color: Long, fontSize: Long, fontStyle: FontStyle?,
        fontWeight: FontWeight?, fontFamily: FontFamily?, letterSpacing: Long,
        textDecoration: TextDecoration?, textAlign: TextAlign?, lineHeight: Long, overflow: Int,
        softWrap: Boolean, maxLines: Int, minLines: Int, onTextLayout: ((TextLayoutResult) -> Unit)?,
        style: TextStyle?, composer: Composer, changed: Int, changed1: Int, defaults: Int,
    ) {
        // Bit n stands for the parameter at position n. For example, defaults = 4 (binary 100)
        // sets only bit 2, so color becomes Color.Unspecified and every other argument is used as
        // given.
        fun isDefault(bit: Int) = defaults and (1 shl bit) != 0
        // A null modifier, onTextLayout or style also falls back to the default.
        // Color(color.toULong()) and TextUnit(fontSize) reinterpret the packed longs directly,
        // with no conversion of units.
        val content: @Composable () -> Unit = {
            Text(
                text,
                if (isDefault(1) || modifier == null) Modifier else modifier,
                if (isDefault(2)) Color.Unspecified else Color(color.toULong()),
                if (isDefault(3)) TextUnit.Unspecified else TextUnit(fontSize),
                if (isDefault(4)) null else fontStyle,
                if (isDefault(5)) null else fontWeight,
                if (isDefault(6)) null else fontFamily,
                if (isDefault(7)) TextUnit.Unspecified else TextUnit(letterSpacing),
                if (isDefault(8)) null else textDecoration,
                if (isDefault(9)) null else textAlign,
                if (isDefault(10)) TextUnit.Unspecified else TextUnit(lineHeight),
                if (isDefault(11)) TextOverflow.Clip else TextOverflow(overflow),
                if (isDefault(12)) true else softWrap,
                if (isDefault(13)) Int.MAX_VALUE else maxLines,
                if (isDefault(14)) 1 else minLines,
                if (isDefault(15) || onTextLayout == null) ({}) else onTextLayout,
                if (isDefault(16) || style == null) LocalTextStyle.current else style,
            )
        }
        // The lambda runs with the caller's composer and a changed value of 0. The caller's
        // changed and changed1 are not passed on.
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, 0)
    }

    /**
     * Takes the same arguments as text and passes each one through unchanged.
     */
    @JvmStatic
    fun Text(
        text: String, modifier: Modifier?, color: Long, fontSize: Long, fontStyle: FontStyle?,
        fontWeight: FontWeight?, fontFamily: FontFamily?, letterSpacing: Long,
        textDecoration: TextDecoration?, textAlign: TextAlign?, lineHeight: Long, overflow: Int,
        softWrap: Boolean, maxLines: Int, minLines: Int, onTextLayout: ((TextLayoutResult) -> Unit)?,
        style: TextStyle?, composer: Composer, changed: Int, changed1: Int, defaults: Int,
    ) = text(text, modifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing, textDecoration,
        textAlign, lineHeight, overflow, softWrap, maxLines, minLines, onTextLayout, style, composer, changed, changed1, defaults)

    /** The string resource [id] in the current configuration. */
    @JvmStatic
    fun localized(id: Int, composer: Composer): String {
        // stringResource has to run inside the composition, so it is wrapped in a composable
        // lambda.
        val content: @Composable () -> String = { stringResource(id) }
        // Running the lambda with the given composer returns the resolved string directly.
        @Suppress("UNCHECKED_CAST")
        return (content as (Composer, Int) -> String).invoke(composer, 0)
    }
}
