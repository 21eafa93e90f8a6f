package app.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.material.ButtonColors
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.TextUnit

/**
 * A field-like button as its wrapper (TextFieldContent) replays it, in its plainest form: the
 * [text], or the [placeholder] while it is empty, at [fontSize] within [minLines]..[maxLines]
 * lines, in a button of [colors] bordered by [shape]; a tap calls [trailingContent] while
 * [enabled]. [fieldSize], [singleLine] and [elevation] are handed on by the callers; this plain
 * field does not use them.
 */
@Composable
fun LabeledTextField(
    text: String,
    placeholder: String,
    modifier: Modifier,
    fontSize: TextUnit,
    fieldSize: ButtonSize,
    singleLine: Boolean,
    minLines: Int?,
    maxLines: Int?,
    trailingContent: () -> Unit,
    enabled: Boolean,
    colors: ButtonColors,
    shape: BorderStroke?,
    elevation: Color,
) {
    OutlinedButton(onClick = trailingContent, modifier = modifier, enabled = enabled, border = shape, colors = colors) {
        Text(text.ifEmpty { placeholder }, fontSize = fontSize, minLines = minLines ?: 1, maxLines = maxLines ?: Int.MAX_VALUE)
    }
}
