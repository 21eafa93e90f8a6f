/*
 * Renders a string as Text inside a button's row; variant 0 underlines it, and every other
 * variant, such as 1, draws it plain.
 */
package app.signup

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextDecoration

/**
 * Button content showing [text]; variant 0 adds a text decoration.
 */
class TextButtonContent(private val text: String, private val variant: Int) {
    @Composable
    operator fun invoke(scope: RowScope) {
        when (variant) {
            0 -> Text(text, textDecoration = TextDecoration.Underline)
            else -> Text(text)
        }
    }
}
