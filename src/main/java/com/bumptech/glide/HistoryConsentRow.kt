package com.bumptech.glide

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.shared.SettingsSwitchRow
import com.dorbelia.library.R

/**
 * The app's reading-history consent row that R8 moved into d_2 (member p; the data-and-consent
 * screen calls it as d_2.p(onCheckedChange, checked, enabled)): a switch showing [checked] whose
 * changes go to [onCheckedChange]. [enabled] is handed on, as SettingsSwitchRow takes it.
 */
@Composable
fun d_2.p(onCheckedChange: (Boolean) -> Unit, checked: Boolean, enabled: Boolean) {
    SettingsSwitchRow(
        title = stringResource(R.string.reading_history),
        subtitle = stringResource(R.string.history_consent_body),
        enabled = enabled,
        checked = checked,
        onCheckedChange = onCheckedChange,
        forceStacked = false,
        forceInline = true
    )
}
