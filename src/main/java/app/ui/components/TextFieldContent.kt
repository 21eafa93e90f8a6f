/*
 * Holds every setting of a labeled text field so it can be built ahead of time. When invoked from
 * a composable, it passes each setting unchanged to LabeledTextField.
 */
package app.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.material.ButtonColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.TextUnit

class TextFieldContent(
    val text: String,
    val placeholder: String,
    val modifier: Modifier,
    val fontSize: TextUnit,
    val fieldSize: ButtonSize,
    val singleLine: Boolean,
    val minLines: Int?,
    val maxLines: Int?,
    val trailingContent: () -> Unit,
    val enabled: Boolean,
    val colors: ButtonColors,
    val shape: BorderStroke?,
    val elevation: Color
) {
    @Composable
    operator fun invoke() {
        // Arguments are passed by name, so changing the constructor's parameter order cannot send
        // a value to the wrong parameter.
        LabeledTextField(
            text = text,
            placeholder = placeholder,
            modifier = modifier,
            fontSize = fontSize,
            fieldSize = fieldSize,
            singleLine = singleLine,
            minLines = minLines,
            maxLines = maxLines,
            trailingContent = trailingContent,
            enabled = enabled,
            colors = colors,
            shape = shape,
            elevation = elevation
        )
    }
}
