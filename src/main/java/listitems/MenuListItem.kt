/*
 * Draws one tappable menu row: a leading icon, a title filling the middle, an optional trailing
 * icon and an optional divider underneath, all inside one column that takes the whole tap area.
 */
package listitems

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

/**
 * One row of a menu list: the drawable [iconRes], the [title] and, when given, a trailing drawable;
 * a divider below when [showDivider]. A tap calls [onClick].
 */
@Composable
fun MenuListItem(
    title: String,
    modifier: Modifier = Modifier,
    iconRes: Int,
    trailingIconRes: Int? = null,
    showDivider: Boolean = true,
    onClick: () -> Unit,
) {
    // The click sits on the outer column, so the divider's strip is tappable too; the caller's
    // modifier comes first, so its padding or size applies outside the click area.
    Column(modifier = modifier.fillMaxWidth().clickable(onClick = onClick)) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(painterResource(iconRes), contentDescription = null)
            // Weight 1 takes the leftover width, which pushes the trailing icon to the far end.
            Text(text = title, modifier = Modifier.weight(1f).padding(start = 16.dp))
            if (trailingIconRes != null) {
                Icon(painterResource(trailingIconRes), contentDescription = null)
            }
        }
        if (showDivider) HorizontalDivider()
    }
}
