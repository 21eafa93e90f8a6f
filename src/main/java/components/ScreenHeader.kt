package components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.components.ShowSimpleHeader

/**
 * A screen's title bar: the app's simple header with [title] and, when given, the drawable
 * [iconRes] as its leading button, which calls [onIconClick] (the settings and debug screens pass
 * their back action).
 */
@Composable
fun ScreenHeader(
    title: String,
    iconRes: Int? = null,
    onIconClick: Function0<*>? = null,
    modifier: Modifier = Modifier,
) {
    ShowSimpleHeader(
        modifier = modifier,
        title = title,
        leadingIcon = iconRes,
        onLeadingClick = { onIconClick?.invoke() },
    )
}
