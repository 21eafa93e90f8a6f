package toast

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * The toast's message line (BookRowContent): the message text, then the action label as a text
 * button calling [onAction]; an empty label draws no button. [modifier] and [color] may be null
 * (the toast passes both as null): then the plain Modifier and the theme's text colour.
 */
@Composable
fun ToastMessage(message: String?, actionLabel: String, onAction: () -> Unit, modifier: Modifier?, color: Color?) {
    if (message != null) {
        Text(
            text = message,
            modifier = modifier ?: Modifier,
            color = color ?: Color.Unspecified,
            style = MaterialTheme.typography.bodyMedium
        )
    }
    if (actionLabel.isNotEmpty()) {
        TextButton(onClick = onAction) {
            Text(actionLabel)
        }
    }
}
