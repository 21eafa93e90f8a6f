package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * A text button with the drawable [icon] before its [text] (the book page's "log in to borrow";
 * written from that caller): the app's [AppButton] in [color].
 */
@Composable
fun AppIconButton(
    text: String,
    modifier: Modifier = Modifier,
    color: Color,
    icon: Int,
    onClick: () -> Unit,
    iconStart: Boolean = true,
) {
    AppButton(text = text, modifier = modifier, color = color, iconRes = icon, onClick = onClick)
}
