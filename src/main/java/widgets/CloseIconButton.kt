package widgets

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource

/** An icon button showing [iconRes] that runs [onClick]; used to close overlays. */
@Composable
fun CloseIconButton(modifier: Modifier = Modifier, onClick: () -> Unit, iconRes: Int) {
    IconButton(onClick = onClick, modifier = modifier) { Icon(painterResource(iconRes), contentDescription = null) }
}
