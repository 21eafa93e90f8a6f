/*
 * Wraps Material's OutlinedTextField as a single-line field, overriding only its text colour.
 */
package inputs

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/** A one-line text field showing [placeholder] while empty, its text in [textColor]. */
@Composable
fun AppTextField(
    value: String,
    placeholder: String,
    textColor: Color,
    modifier: Modifier,
    keyboardActions: KeyboardActions,
    keyboardOptions: KeyboardOptions,
    onValueChange: (String) -> Unit,
) {
    // The field keeps no text of its own: it shows value and reports each edit to onValueChange,
    // so typing shows nothing unless the caller stores the new text.
    OutlinedTextField(
        value, onValueChange, modifier, placeholder = { Text(placeholder) }, keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions, singleLine = true, colors = TextFieldDefaults.outlinedTextFieldColors(textColor = textColor),
    )
}
