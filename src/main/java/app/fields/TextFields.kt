package app.fields

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import app.ui.components.InputFieldRestart
import app.ui.components.invokeComposable

/** The app's input fields, as compiled Compose calls them. */
object TextFields {
    /**
     * An outlined field holding [value] under [label], outlined in [color]; the text is shown while
     * [visible] and masked otherwise. A trailing [icon], when given, is a button calling
     * [onIconClick] (the password field's show/hide toggle). A set bit of [defaults] marks a value the
     * call left at its default: [enabled] (bit 4) is then true and the text (bit 7) shown. The Int and
     * null values between are the compiled call's defaults (max length, read-only, placeholder,
     * leading icon, single line).
     */
    fun InputField(
        modifier: Modifier,
        value: String,
        onValueChange: (String) -> Unit,
        label: String,
        enabled: Boolean,
        maxLength: Int,
        color: Color,
        visible: Boolean,
        readOnly: Boolean,
        keyboardOptions: KeyboardOptions,
        keyboardActions: KeyboardActions,
        placeholder: String?,
        icon: Int?,
        leadingIcon: Int?,
        onIconClick: () -> Unit,
        singleLine: Boolean,
        composer: Composer,
        changed: Int,
        changed1: Int,
        defaults: Int,
    ) {
        composer.startRestartGroup(-1063316187)
        invokeComposable(composer, 0) {
        OutlinedTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = modifier,
            enabled = defaults and 0x10 != 0 || enabled,
            label = { Text(label) },
            visualTransformation = if (defaults and 0x80 != 0 || visible) VisualTransformation.None else PasswordVisualTransformation(),
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            trailingIcon = icon?.let { id -> { IconButton(onClick = onIconClick) { Icon(painterResource(id), contentDescription = null) } } },
            colors = TextFieldDefaults.outlinedTextFieldColors(focusedBorderColor = color, cursorColor = color),
        )
        }
        @Suppress("UNCHECKED_CAST")
        composer.endRestartGroup()?.updateScope(InputFieldRestart(modifier, value, onValueChange as (Any?) -> Unit, label,
            enabled, maxLength, color, visible, readOnly, keyboardOptions, keyboardActions, placeholder, icon, leadingIcon,
            onIconClick, singleLine, changed, changed1, defaults))
    }
}
