// Settles the first commit's grid item calls: it passes the compiled composable lambda (composableLambdaInstance) as an item's content.
package p0

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda

/** LazyGridScope.item with a compiled composable lambda as its content (invoked with the item scope). */
fun LazyGridScope.item(key: Any? = null, span: (LazyGridItemSpanScope.() -> GridItemSpan)? = null, content: ComposableLambda) =
    item(key, span) { content.invoke(this, currentComposer, 0) }

/** LazyGridScope.items with a compiled composable lambda as its item content (invoked with the item scope and index). */
fun LazyGridScope.items(count: Int, key: ((Int) -> Any)? = null, itemContent: ComposableLambda) =
    items(count, key) { index -> itemContent.invoke(this, index, currentComposer, 0) }
