package app.reader.search

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.reader.SearchResults
import app.ui.components.invokeComposable

/**
 * The reader sheet's search results tab, which R8 moved into com.bumptech.glide.c (the first
 * commit's ModalSheetContent calls it as `c.i(...)`; written from that call): the query with a
 * close button ([onHide]), then one row per hit, a tap handing its location and text to [onSelect].
 */
fun com.bumptech.glide.c.i(
    onHide: () -> Unit,
    onSelect: (Any?, Any?) -> Unit,
    results: SearchResults,
    compact: Boolean,
    markers: List<Any>,
    onSelectAndHide: (Any?, Any?) -> Unit,
    onAction: (Any?, Any?) -> Unit,
    composer: Composer,
    changed: Int,
) = invokeComposable(composer, 0) {
    Column {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(results.query, modifier = Modifier.weight(1f).padding(16.dp))
            IconButton(onClick = onHide) { Icon(Icons.Filled.Close, contentDescription = null) }
        }
        LazyColumn {
            items(results.hits.size) { index ->
                val hit = results.hits[index]
                Text(hit.second, modifier = Modifier.fillMaxWidth().clickable { onSelect(hit.first, hit.second) }.padding(16.dp))
            }
        }
    }
}
