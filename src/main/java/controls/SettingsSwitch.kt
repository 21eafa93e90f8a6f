package controls

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The on/off switch of a settings row, in the theme's primary colour when checked. */
@Composable
fun SettingsSwitch(
    onCheckedChange: (Boolean) -> Unit,
    checked: Boolean,
    enabled: Boolean,
    modifier: Modifier = Modifier,
) {
    Switch(
        checked = checked,
        onCheckedChange = onCheckedChange,
        modifier = modifier,
        enabled = enabled,
        colors = SwitchDefaults.colors(checkedThumbColor = MaterialTheme.colors.primary),
    )
}
