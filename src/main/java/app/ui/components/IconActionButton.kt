package app.ui.components

import androidx.annotation.DrawableRes
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

/** An icon button showing the drawable [iconRes]; [onClick] runs on a tap. */
@Composable
fun IconActionButton(onClick: () -> Unit, @DrawableRes iconRes: Int) {
    IconButton(onClick = onClick) {
        Icon(painterResource(iconRes), contentDescription = null)
    }
}
