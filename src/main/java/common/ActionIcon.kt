package common

import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource

/** An icon button showing [iconRes] tinted [tint]; a tap calls [onClick] (ActionContentSlot's action icon). */
@Composable
fun ActionIcon(onClick: () -> Unit, tint: Color, iconRes: Int) {
    IconButton(onClick = onClick) {
        Icon(painterResource(iconRes), contentDescription = null, tint = tint)
    }
}
