package app.lists

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda

/** Adds one item drawn by [content], a compiled item body (an unchecked cast: see [lazylist.LazyItems.composable]). */
fun LazyListScope.appendItem(content: ComposableLambda) {
    item(content = lazylist.LazyItems.composable<@Composable LazyItemScope.() -> Unit>(content))
}
