package lazylists

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable

/** Lazy list calls of the compiled Compose. */
object LazyItems {
    /** Adds one item; bits of [mask] mark arguments left at their defaults (1: key, 2: content type). */
    @Suppress("UNCHECKED_CAST")
    fun item(scope: LazyListScope, key: Any?, content: Any, mask: Int) {
        scope.item(key = if (mask and 1 != 0) null else key, content = content as @Composable LazyItemScope.() -> Unit)
    }
}
