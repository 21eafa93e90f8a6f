// Settles R8-renamed names of androidx.compose.foundation.lazy: the first commit's calls stay as written.
package o0

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.Composable

/**
 * R8 name of the lazy-list DSL's static $default forms (LazyListScope/LazyGridScope item and items)
 * plus three R8 outlines (two of strings, one closing a layout and its restart group). Content comes as
 * the compiled composable lambda; a trailing int is the $default mask.
 */
@Suppress("UNCHECKED_CAST")
object q_2 {
    /** LazyListScope.item$default(scope, key, contentType, content) with contentType dropped (bit 0 key). */
    fun g(scope: LazyListScope, key: Any?, content: Any, mask: Int) {
        scope.item(key = if (mask and 1 != 0) null else key, content = composable(content))
    }

    /** LazyGridScope.item$default(scope, key, span, contentType, content) (bit 0 key, bit 1 span). */
    fun h(scope: LazyGridScope, key: Any?, span: Any?, content: Any, mask: Int) {
        scope.item(
            key = if (mask and 1 != 0) null else key,
            span = if (mask and 2 != 0) null else span as (LazyGridItemSpanScope.() -> GridItemSpan)?,
            content = composable(content)
        )
    }

    /** LazyListScope.items$default(scope, count, key, contentType, itemContent) with key/contentType dropped. */
    fun i(scope: LazyListScope, count: Int, itemContent: Any) {
        scope.items(count, itemContent = composable(itemContent))
    }

    /** LazyGridScope.items$default(scope, count, key, span, contentType, itemContent) with span/contentType dropped (bit 1 key). */
    fun j(scope: LazyGridScope, count: Int, key: Any?, itemContent: Any, mask: Int) {
        scope.items(
            count,
            key = if (mask and 2 != 0) null else key as ((Int) -> Any)?,
            itemContent = composable(itemContent)
        )
    }

    /**
     * The compiled content as the composable type the DSL takes. An unchecked cast: Kotlin's cast to
     * a function type checks the arity, which a ComposableLambda (Function2 to Function21) fails.
     */
    private fun <T> composable(content: Any): T = content as T

    /**
     * R8 outline that closes an inline layout and then the function's restart group: each flag ends a
     * node (true) or a group (false), innermost first (ComposeSpacers.endGroups), then endRestartGroup.
     */
    fun m(composer: androidx.compose.runtime.Composer, first: Boolean, second: Boolean, third: Boolean, fourth: Boolean): androidx.compose.runtime.ScopeUpdateScope? {
        app.animation.ComposeSpacers.endGroups(composer, first, second, third, fourth)
        return composer.endRestartGroup()
    }

    /** R8 outline of a string concatenation: a + b + d + c. */
    fun p(a: String, b: Int, c: Int, d: String): String = a + b + d + c

    /** R8 outline of a StringBuilder chain: a, b, c, e, d appended in that order. */
    fun s(a: String, b: Int, c: String, d: String, e: Int): StringBuilder = StringBuilder(a).append(b).append(c).append(e).append(d)
}
