/*
 * Lays out a screen header as one horizontal row, so that callers choose only the text, the
 * drawable and what a tap does.
 */
package screens

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

/** A screen's top bar: the navigation icon [iconRes] (a tap runs [onNavigationClick]), then [title]. */
@Composable
fun TopBar(title: String, iconRes: Int, onNavigationClick: () -> Unit) {
    // Vertical centring lines the icon and the title up on one middle line despite their different
    // heights.
    Row(Modifier.fillMaxWidth().padding(horizontal = 4.dp, vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
        // With a null content description, accessibility services get no label for this button.
        IconButton(onClick = onNavigationClick) { Icon(painterResource(iconRes), contentDescription = null) }
        Text(title, style = MaterialTheme.typography.h6)
    }
}
