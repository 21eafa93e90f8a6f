package app.buttons

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** A text button in [color] (the first commit's `CollectionScreenContent` variant 2 calls it; its body stands nowhere), in its plainest form. */
@Composable
fun TextLinkButton(text: String, color: Color, onClick: () -> Unit) {
    TextButton(onClick = onClick) { Text(text, color = color) }
}
