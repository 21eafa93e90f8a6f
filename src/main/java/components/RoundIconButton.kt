package components

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource

/**
 * A round icon button: the drawable [iconRes] in a circle that calls [onClick] when tapped while
 * [enabled] (LibraryScreens.SelectableRowLayout shows it as a row's action).
 */
@Composable
fun RoundIconButton(onClick: () -> Unit, enabled: Boolean = true, iconRes: Int, modifier: Modifier = Modifier) {
    IconButton(onClick = onClick, modifier = modifier.clip(CircleShape), enabled = enabled) {
        Icon(painterResource(iconRes), null)
    }
}
