/*
 * Draws the listen player card as one column: the session's title and mode when a session exists,
 * a lazy list of the items as plain text when expanded, then Play, Hide and Close buttons. Only
 * Play starts a coroutine; the other two call their callbacks directly.
 */
package app.reader.listen

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.reader.model.ListenSession
import kotlinx.coroutines.launch

/**
 * The reader's listen player: the session's title and mode, the [items] it plays from, and
 * buttons to start, collapse and close.
 */
@Composable
fun ListenPlayer(
    session: ListenSession?,
    onCollapse: () -> Unit,
    items: List<Any>,
    expanded: Boolean,
    onClose: () -> Unit,
    onStart: suspend () -> Unit,
) {
    // The scope is remembered across recompositions and cancelled when the card leaves the
    // composition, which also cancels an onStart still running.
    val scope = rememberCoroutineScope()
    Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
        if (session != null) {
            Text(session.title)
            // Shows the enum constant's name as it stands, e.g. MediaOverlay.
            Text(session.source.mode.name)
        }
        if (expanded) {
            LazyColumn {
                items(items) { item -> Text(item.toString()) }
            }
        }
        Row {
            TextButton(onClick = { scope.launch { onStart() } }) { Text("Play") }
            TextButton(onClick = onCollapse) { Text("Hide") }
            TextButton(onClick = onClose) { Text("Close") }
        }
    }
}
