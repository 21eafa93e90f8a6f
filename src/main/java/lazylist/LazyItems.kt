package lazylist

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.Composable

/**
 * The item calls of lazy lists and grids as compiled code makes them: the content is the compiled
 * composable lambda and [defaults] the default mask (a set bit leaves that argument at its default).
 */
@Suppress("UNCHECKED_CAST")
object LazyItems {
    /** LazyListScope.item(key, contentType, content); bit 0 of [defaults] drops the key. */
    @JvmStatic
    fun item(scope: LazyListScope, key: Any?, content: Any, defaults: Int) {
        scope.item(if (defaults and 1 != 0) null else key, null, composable<@Composable LazyItemScope.() -> Unit>(content))
    }

    /** An unchecked cast: Kotlin's cast to a function type checks the arity, which a ComposableLambda (Function2 to Function21) fails. */
    fun <T> composable(content: Any): T = content as T

    @JvmStatic
    fun listItem(scope: LazyListScope, key: Any?, content: Any, defaults: Int) = item(scope, key, content, defaults)

    /** LazyGridScope.item(key, span, contentType, content); bits 0 and 1 drop the key and the span. */
    @JvmStatic
    fun gridItem(scope: LazyGridScope, key: Any?, span: Any?, content: Any, defaults: Int) {
        scope.item(
            if (defaults and 1 != 0) null else key,
            if (defaults and 2 != 0) null else span as (LazyGridItemSpanScope.() -> GridItemSpan)?,
            null,
            composable<@Composable LazyGridItemScope.() -> Unit>(content),
        )
    }

    /** LazyGridScope.items(count, key, span, contentType, itemContent); bit 1 of [defaults] drops the key. */
    @JvmStatic
    fun gridItems(scope: LazyGridScope, count: Int, key: Any?, content: Any, defaults: Int) {
        scope.items(
            count,
            if (defaults and 2 != 0) null else key as ((Int) -> Any)?,
            null,
            { null },
            composable<@Composable LazyGridItemScope.(Int) -> Unit>(content),
        )
    }
}
