package app.animation

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composer
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType

private val keyboardTypes = listOf(
    KeyboardType.Unspecified, KeyboardType.Text, KeyboardType.Ascii, KeyboardType.Number, KeyboardType.Phone,
    KeyboardType.Uri, KeyboardType.Email, KeyboardType.Password, KeyboardType.NumberPassword, KeyboardType.Decimal,
)

private val imeActions = listOf(
    ImeAction.None, ImeAction.Default, ImeAction.Go, ImeAction.Search, ImeAction.Send, ImeAction.Previous,
    ImeAction.Next, ImeAction.Done,
)

/**
 * Opens the replaceable group [key] (the caller ends it after building its keyboard actions) and
 * returns the text field's KeyboardOptions for the compiled [keyboardType] and [imeAction] values
 * (7 = Password, 6 = Next); [defaults] is the constructor's default mask for the other options.
 */
fun ComposeSpacers.keyboardOptions(keyboardType: Int, imeAction: Int, defaults: Int, composer: Composer, key: Int): KeyboardOptions {
    composer.startReplaceableGroup(key)
    return KeyboardOptions(keyboardType = keyboardTypes[keyboardType], imeAction = imeActions[imeAction])
}
