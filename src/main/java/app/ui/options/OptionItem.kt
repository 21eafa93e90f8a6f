/*
 * Draws one selectable row of an options list, with an icon, a title and optional subtitle, and a
 * radio button, plus an optional divider underneath; the row and its radio button share one click
 * handler and one enabled flag.
 */
package app.ui.options

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

/**
 * One choice of an options list (OptionItemContent): the icon [iconRes], [title] over [subtitle] and a
 * mark when [isSelected]; tapping calls [onClick] while [isEnabled]; a divider follows when [showDivider].
 */
@Composable
fun OptionItem(
    onClick: () -> Unit,
    modifier: Modifier,
    title: String,
    subtitle: String,
    isSelected: Boolean,
    showDivider: Boolean,
    isEnabled: Boolean,
    iconRes: Int,
) {
    Column(modifier.fillMaxWidth()) {
        // Clickable comes before padding, so the whole row, its 16dp inset included, takes taps;
        // with isEnabled false, taps do nothing.
        Row(
            Modifier.fillMaxWidth().clickable(enabled = isEnabled, onClick = onClick).padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(painterResource(iconRes), contentDescription = null)
            Spacer(Modifier.width(16.dp))
            // The weight claims all width left over, which keeps the radio button at the right
            // edge however long the title is.
            Column(Modifier.weight(1f)) {
                Text(title, style = MaterialTheme.typography.body1)
                // An empty subtitle draws no second line, so the row shows only the title.
                if (subtitle.isNotEmpty()) Text(subtitle, style = MaterialTheme.typography.body2)
            }
            // This uses the row's own onClick, so tapping the button or anywhere on the row has
            // the same effect.
            RadioButton(selected = isSelected, onClick = onClick, enabled = isEnabled)
        }
        if (showDivider) Divider()
    }
}
