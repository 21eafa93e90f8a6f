package app.ui.buttons

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource

/** The header's icon button: the drawable [icon], and [onClick] on a press. */
@Composable
fun ActionIconButton(modifier: Modifier = Modifier, onClick: () -> Unit, icon: Int) {
    IconButton(onClick = onClick, modifier = modifier) {
        Icon(painter = painterResource(icon), contentDescription = null)
    }
}
