package app.ui.shared

import androidx.compose.material.Icon
import androidx.compose.material.IconToggleButton
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import app.ui.components.invokeComposable

/**
 * An icon button showing [iconResId] tinted [color] (an ARGB Long, as compiled Compose passes colours),
 * marked while [selected]; a tap calls [onClick] while [enabled] (ActionButtonContent).
 */
fun actionButton(
    modifier: Modifier,
    onClick: () -> Unit,
    color: Long,
    enabled: Boolean,
    iconResId: Int,
    selected: Boolean,
    composer: Composer,
    changed: Int,
    defaults: Int,
) = invokeComposable(composer, 0) {
    IconToggleButton(checked = selected, onCheckedChange = { onClick() }, modifier = modifier, enabled = enabled) {
        Icon(painterResource(iconResId), contentDescription = null, tint = Color(color.toULong()))
    }
}
