package app.reader.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import app.ui.library.CompactRowItem
import app.ui.library.RowItem
import app.ui.library.RowLeadingItem

/** LazyRow content: a leading item followed by one item per entry. */
fun LazyListScope.rowWithLeadingItem(items: List<Any?>) {
    // The leading item comes first, so entry n is at list index n + 1.
    item(content = RowLeadingItem)
    items(items) { item -> RowItem(item) }
}

/** LazyRow content: one item per entry. */
fun LazyListScope.rowItems(items: List<Any?>) {
    // Uses the compact layout and adds no leading item.
    items(items) { item -> CompactRowItem(item) }
}
