package app.ui.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** The widgets the shared components replay under this name (ToolbarWrapper). */
object ResourceMetadataParser {
    /**
     * A toolbar as ToolbarWrapper replays it, in its plainest form: the [title] on a bar of [color],
     * with a close button when [dismissible] that calls [onClick] while [enabled]. [checked] and the
     * flags are handed on by the callers; this plain bar does not use them.
     */
    @Composable
    fun toolbar(
        modifier: Modifier,
        title: String,
        onClick: (Any?) -> Unit,
        color: Color,
        enabled: Boolean,
        checked: Boolean,
        dismissible: Boolean,
        changed: Int,
        defaults: Int,
    ) {
        Row(modifier.fillMaxWidth().background(color).padding(horizontal = 8.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(title, Modifier.weight(1f))
            if (dismissible) {
                IconButton(onClick = { onClick(null) }, enabled = enabled) { Icon(Icons.Filled.Close, contentDescription = null) }
            }
        }
    }
}
