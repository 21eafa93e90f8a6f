package controls

import androidx.compose.runtime.Composable

/** The app's on/off switch (a settings row's control): the settings switch, always enabled. */
@Composable
fun AppSwitch(onCheckedChange: (Boolean) -> Unit, checked: Boolean) {
    SettingsSwitch(onCheckedChange = onCheckedChange, checked = checked, enabled = true)
}
