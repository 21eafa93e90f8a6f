// Settles a renamed class of androidx.compose.material: the first commit's calls stay as written.
package app.animation2

import androidx.compose.material.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration

/**
 * Material 2's TextKt under the name the rebuild gave it (the same class as y0.t3_2): the compiled
 * forms of ProvideTextStyle, Text(String) and Text(AnnotatedString), and Text as source code calls it.
 */
object LibraryText {
    /** ProvideTextStyle(style, content), compiled form: see y0.t3_2.a. */
    @JvmStatic
    operator fun invoke(style: TextStyle, content: Any?, composer: Composer, changed: Int) =
        y0.t3_2.a(style, content, composer, changed)

    /** Text--4IGK_g(String, ...) compiled form with its default mask: see y0.t3_2.b. */
    @JvmStatic
    operator fun invoke(
        text: String, modifier: Modifier?, color: Any?, fontSize: Any?, fontStyle: FontStyle?, fontWeight: FontWeight?,
        fontFamily: FontFamily?, letterSpacing: Any?, textDecoration: TextDecoration?, textAlign: TextAlign?,
        lineHeight: Any?, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int,
        onTextLayout: ((TextLayoutResult) -> Unit)?, style: TextStyle?, composer: Composer, changed: Int, changed1: Int,
        default: Int,
    ) = y0.t3_2.b(
        text, modifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing, textDecoration, textAlign,
        lineHeight, overflow, softWrap, maxLines, minLines, onTextLayout, style, composer, changed, changed1, default,
    )

    /** Text-IbK3jfQ(AnnotatedString, ...) compiled form with its default mask: see y0.t3_2.c. */
    @JvmStatic
    fun text(
        text: AnnotatedString, modifier: Modifier?, color: Any?, fontSize: Any?, fontStyle: FontStyle?,
        fontWeight: FontWeight?, fontFamily: FontFamily?, letterSpacing: Any?, textDecoration: TextDecoration?,
        textAlign: TextAlign?, lineHeight: Any?, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int,
        inlineContent: Map<String, androidx.compose.foundation.text.InlineTextContent>?,
        onTextLayout: ((TextLayoutResult) -> Unit)?, style: TextStyle?, composer: Composer, changed: Int, changed1: Int,
        default: Int,
    ) = y0.t3_2.c(
        text, modifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing, textDecoration, textAlign,
        lineHeight, overflow, softWrap, maxLines, minLines, inlineContent, onTextLayout, style, composer, changed,
        changed1, default,
    )

    /** Material Text as source code calls it. */
    @Composable
    operator fun invoke(text: String, modifier: Modifier = Modifier, style: TextStyle = LocalTextStyle.current) =
        androidx.compose.material.Text(text, modifier, style = style)

    /** Material Text as source code calls it. */
    @Composable
    fun Text(text: String, modifier: Modifier = Modifier, style: TextStyle = LocalTextStyle.current) =
        androidx.compose.material.Text(text, modifier, style = style)
}
