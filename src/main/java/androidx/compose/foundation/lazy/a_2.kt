// Settles R8-renamed names of androidx.compose.foundation.lazy: the first commit's calls stay as written.
package androidx.compose.foundation.lazy

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.ui.Modifier

/** R8 name of LazyItemScope's static $default helpers (LazyItemScope$-CC), the constant arguments trimmed by R8. */
object a_2 {
    /** LazyItemScope.animateItem$default(scope, Modifier) with every spec at its default. */
    fun a(scope: LazyItemScope): Modifier = with(scope) { Modifier.animateItem() }

    /** LazyItemScope.animateItemPlacement$default(scope, modifier) with the default spec. */
    @Suppress("DEPRECATION")
    @OptIn(ExperimentalFoundationApi::class)
    fun b(scope: LazyItemScope, modifier: Modifier): Modifier = with(scope) { modifier.animateItemPlacement() }

    /** LazyItemScope.fillParentMaxWidth$default(scope, Modifier, 1f): a shelf item of the library's vertical list. */
    fun c(scope: LazyItemScope): Modifier = with(scope) { Modifier.fillParentMaxWidth() }
}
