package app.signup

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Button content showing [text]; variant 0 adds a text decoration.
 */
class TextButtonContent(private val text: String, private val variant: Int) {
    @Composable
    operator fun invoke(scope: RowScope) {
        when (variant) {
            // Only variant 0 is decorated; any other value falls back to plain text.
            0 -> Text(text, textDecoration = A1.j_2.c_2)
            else -> Text(text)
        }
    }
}
