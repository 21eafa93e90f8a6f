/*
 * Draws a collapsible section: an icon button showing an up arrow while open and a down arrow
 * while closed, which reports taps through onToggle, and, only while expanded is true, a lazy list
 * of the items as clickable text. The caller owns the expanded flag and must change it in onToggle
 * for the list to show or hide, while the LazyListState it passes keeps the scroll position across
 * a close and reopen.
 */
package app.lists

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.components.invokeComposable

/** A collapsible list section, as compiled Compose calls it. */
object ListSections {
    /**
     * A toggle button (calling [onToggle]) and, while [expanded], the [items] in a list kept by
     * [state]; tapping an item calls [onSelect] with it.
     */
    fun section(
        state: LazyListState,
        items: List<*>,
        onToggle: () -> Unit,
        onSelect: (Any?) -> Unit,
        expanded: Boolean,
        composer: Composer,
        changed: Int,
    ) = invokeComposable(composer, 0) {
        Column(Modifier.fillMaxWidth()) {
            IconButton(onClick = onToggle) {
                Icon(if (expanded) Icons.Filled.KeyboardArrowUp else Icons.Filled.KeyboardArrowDown, contentDescription = null)
            }
            if (expanded) {
                // The 400 dp height cap keeps the list from growing without limit inside the
                // column, so longer lists scroll within it.
                LazyColumn(Modifier.fillMaxWidth().heightIn(max = 400.dp), state = state) {
                    // Each item is shown through toString, so a null item reads "null"; the full
                    // row width is clickable and hands the item itself, not its index, to
                    // onSelect.
                    items(items) { item ->
                        Text(item.toString(), Modifier.fillMaxWidth().clickable { onSelect(item) })
                    }
                }
            }
        }
    }
}
