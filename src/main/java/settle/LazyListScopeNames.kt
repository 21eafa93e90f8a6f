// Settles R8-renamed names of androidx.compose.foundation.lazy: the first commit's calls stay as written.

package settle

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable

/**
 * LazyListScope.items(count, key, contentType, itemContent): the interface member the inline
 * items(list) expands to (key null when not given, contentType always a lambda); the item content is cast
 * unchecked (LazyItems.composable: a ComposableLambda fails Kotlin's arity check).
 */
@Suppress("UNCHECKED_CAST")
fun LazyListScope.W(count: Int, key: ((Int) -> Any)?, contentType: Any?, itemContent: Any?) =
    items(count, key, contentType as (Int) -> Any?, lazylist.LazyItems.composable<@Composable LazyItemScope.(Int) -> Unit>(itemContent!!))
