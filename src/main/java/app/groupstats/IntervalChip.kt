/*
 * Draws a small period chip, filled when selected and outlined otherwise, whose label is the
 * string resource with its first letter capitalized.
 */
package app.groupstats

import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import chips.ChipSize
import chips.ChipStyle
import components.ChipButton
import strings.capitalizeFirst

@Composable
fun intervalChip(labelRes: Int, onSelect: () -> Unit, selected: Boolean) {
    // Taps on the chip that is already selected are ignored, so onSelect runs only when the choice
    // changes.
    ChipButton(
        text = capitalizeFirst(stringResource(labelRes)),
        modifier = Modifier.padding(end = 8.dp),
        style = if (selected) ChipStyle.Filled else ChipStyle.Outlined,
        color = MaterialTheme.colors.primary,
        size = ChipSize.Small,
        onClick = { if (!selected) onSelect() }
    )
}
