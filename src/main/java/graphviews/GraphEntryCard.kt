package graphviews

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * A graph's entry card as its restart lambda (app.ui.components.GraphEntryCardRestart) calls it, in
 * its plainest form: [title] over [subtitle] on [highlightColor] while [selected], else on
 * [baseColor] (ARGB Longs, as compiled Compose passes colours), and the [entries] while [expanded];
 * a tap on the card calls [onSelect] with its title; its buttons call [onEdit], [onDelete] and
 * [onMore].
 */
fun GraphEntryCard(
    onSelect: (Any?) -> Unit,
    selected: Boolean,
    highlightColor: Long,
    baseColor: Long,
    onEdit: () -> Unit,
    onDelete: () -> Unit,
    title: String,
    subtitle: String,
    modifier: Modifier,
    entries: List<*>,
    onMore: () -> Unit,
    expanded: Boolean,
    composer: Composer,
    changed: Int,
    changed1: Int,
    defaults: Int,
) = invokeComposable(composer, 0) {
    val background = Color((if (selected) highlightColor else baseColor).toULong())
    Column(modifier.fillMaxWidth().background(background).clickable { onSelect(title) }.padding(8.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.weight(1f)) {
                Text(title)
                Text(subtitle)
            }
            IconButton(onClick = onEdit) { Icon(Icons.Filled.Edit, contentDescription = null) }
            IconButton(onClick = onDelete) { Icon(Icons.Filled.Delete, contentDescription = null) }
            IconButton(onClick = onMore) { Icon(Icons.Filled.MoreVert, contentDescription = null) }
        }
        if (expanded) for (entry in entries) Text(entry.toString())
    }
}

/** Runs [content] as the compiled lambda it is, with the caller's [composer]. */
private fun invokeComposable(composer: Composer, changed: Int, content: @Composable () -> Unit) {
    @Suppress("UNCHECKED_CAST")
    (content as (Composer, Int) -> Unit).invoke(composer, changed)
}
