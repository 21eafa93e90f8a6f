package components

import androidx.compose.material.Icon
import androidx.compose.material.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import screens.FieldState

/** A one-line text field with the icon [iconRes]; edits go to [state]; nothing is shown unless [isVisible]. */
@Composable
fun InputField(
    value: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    iconRes: Int,
    state: FieldState,
    isVisible: Boolean = true,
) {
    if (!isVisible) return
    OutlinedTextField(
        value = value,
        onValueChange = state.onValueChange,
        modifier = modifier,
        enabled = enabled,
        singleLine = true,
        leadingIcon = { Icon(painter = painterResource(iconRes), contentDescription = null) },
    )
}
