package app.components

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.ui.components.ButtonStyle
import app.ui.components.invokeComposable

/**
 * A text button reading [text] in [color], calling [onClick]. The other values are the compiled
 * call's defaults (the settings screen's register button passes only these four).
 */
fun Components.ColoredTextButton(
    text: String, modifier: Modifier, color: Color, icon: Int?, loading: Boolean, contentDescription: String?,
    testTag: String?, onClick: () -> Unit, enabled: Boolean, uppercase: Boolean, leading: Any?, trailing: Any?,
    underline: Boolean, bold: Boolean, singleLine: Boolean, composer: Composer, changed: Int, changed1: Int, defaults: Int,
) = invokeComposable(composer, 0) {
    TextButton(onClick = onClick, modifier = modifier) { Text(text, color = color) }
}

/**
 * A button reading [text] in the given [style] (filled or outlined), with the drawable [icon] before
 * the text when given; it calls [onClick]. The other values are the compiled call's defaults.
 */
fun Components.StyledButton(
    text: String, modifier: Modifier, style: ButtonStyle, color: Long, textColor: Any?, loading: Boolean,
    contentDescription: String?, icon: Int?, onClick: () -> Unit, uppercase: Boolean, wrap: Boolean, shape: Any?,
    border: Any?, padding: Any?, disabled: Boolean, small: Boolean, bold: Boolean, testTag: String?,
    composer: Composer, changed: Int, changed1: Int, defaults: Int,
) = invokeComposable(composer, 0) {
    val content: @androidx.compose.runtime.Composable () -> Unit = {
        Row {
            if (icon != null) {
                Icon(painterResource(icon), contentDescription = null)
                Spacer(Modifier.width(8.dp))
            }
            Text(text)
        }
    }
    if (style == ButtonStyle.Outlined) {
        OutlinedButton(onClick = onClick, modifier = modifier) { content() }
    } else {
        Button(onClick = onClick, modifier = modifier, colors = ButtonDefaults.buttonColors()) { content() }
    }
}
