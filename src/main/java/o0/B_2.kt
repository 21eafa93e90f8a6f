// Settles R8-renamed names of androidx.compose.foundation.lazy: the first commit's calls stay as written.
package o0

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/** R8 name of androidx.compose.foundation.lazy.LazyListStateKt. */
object B_2 {
    private val remember: @Composable (Int, Int, Int) -> LazyListState = { initialIndex, initialOffset, mask ->
        rememberLazyListState(
            initialFirstVisibleItemIndex = if (mask and 1 != 0) 0 else initialIndex,
            initialFirstVisibleItemScrollOffset = if (mask and 2 != 0) 0 else initialOffset
        )
    }

    /** rememberLazyListState(int, int, Composer, int, int) with the offset and changed int trimmed (bit 0 index, bit 1 offset). */
    @Suppress("UNCHECKED_CAST")
    fun a(initialIndex: Int, mask: Int, composer: Composer): LazyListState =
        (remember as (Int, Int, Int, Composer, Int) -> LazyListState)(initialIndex, 0, mask, composer, 0)
}
