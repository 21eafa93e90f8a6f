/*
 * Draws a round icon button with no description of its own. When isSelected is true it gets a
 * circular primary-coloured background and an onPrimary tint. Otherwise the caller's modifier is
 * used unchanged and the icon gets an onSurface tint, so the icon always contrasts with what lies
 * under it.
 */
package widgets

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource

/** A round icon button of the settings panels; a selected one sits on the primary colour. */
@Composable
fun SettingsIconButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    @DrawableRes icon: Int,
    isSelected: Boolean = false,
) {
    // Read once, so the background and the tint come from the same theme palette.
    val colors = MaterialTheme.colors
    // The background is chained after the caller's modifier, so it is drawn inside any size or
    // padding the caller already set.
    IconButton(
        onClick = onClick,
        modifier = if (isSelected) modifier.background(colors.primary, CircleShape) else modifier,
    ) {
        Icon(
            painter = painterResource(icon),
            contentDescription = null,
            tint = if (isSelected) colors.onPrimary else colors.onSurface,
        )
    }
}
