package components

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

/**
 * A text button led by the drawable [iconRes], both in [color]; [outlined] draws its border, [isLoading]
 * shows a spinner in place of the icon, and it does nothing while [enabled] is false or [onClick] is null.
 */
@Composable
fun IconTextButton(
    text: String,
    modifier: Modifier,
    color: Color = MaterialTheme.colors.primary,
    iconRes: Int,
    onClick: (() -> Unit)?,
    outlined: Boolean = false,
    isLoading: Boolean = false,
    enabled: Boolean = true,
) {
    val content: @Composable () -> Unit = {
        Row(verticalAlignment = Alignment.CenterVertically) {
            if (isLoading) {
                CircularProgressIndicator(Modifier.size(20.dp), color = color, strokeWidth = 2.dp)
            } else {
                Icon(painterResource(iconRes), contentDescription = null, tint = color)
            }
            Text(text, Modifier.padding(start = 8.dp), color = color)
        }
    }
    val click = { onClick?.invoke(); Unit }
    if (outlined) {
        OutlinedButton(onClick = click, modifier = modifier, enabled = enabled && onClick != null) { content() }
    } else {
        TextButton(onClick = click, modifier = modifier, enabled = enabled && onClick != null) { content() }
    }
}
