// Settles R8-renamed names of androidx.compose.foundation.lazy.grid: the first commit's calls stay as written.
package p0

import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.ScrollableDefaults
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * R8 name of androidx.compose.foundation.lazy.grid.LazyGridDslKt. The compiled call passes every
 * parameter, then the composer, the changed int and the $default mask (bit n = parameter n left at
 * its default).
 */
@Suppress("UNCHECKED_CAST")
object n {
    /** LazyVerticalGrid(columns, modifier, state, contentPadding, reverseLayout, verticalArrangement, horizontalArrangement, flingBehavior, userScrollEnabled, content). */
    @JvmStatic
    fun c(
        columns: GridCells, modifier: Modifier?, state: LazyGridState?, contentPadding: PaddingValues?, reverseLayout: Boolean,
        verticalArrangement: Arrangement.Vertical?, horizontalArrangement: Arrangement.Horizontal?, flingBehavior: FlingBehavior?,
        userScrollEnabled: Boolean, content: Function1<*, *>, composer: Composer, changed: Int, default: Int,
    ) {
        // True when parameter number bit was passed by the caller, that is, when its mask bit is
        // clear. With default = 0b110, modifier (bit 1) and state (bit 2) fall back to their
        // defaults, while has(4) stays true. Bit 0 (columns) is never checked.
        fun has(bit: Int) = default and (1 shl bit) == 0
        // Worked out before the block because the vertical arrangement's fallback depends on it:
        // Top when not reversed, Bottom when reversed.
        val reverse = if (has(4)) reverseLayout else false
        // Each argument is the passed value, or LazyVerticalGrid's usual default when its mask bit
        // is set or the value is null. rememberLazyGridState() runs inside this block, so the
        // fallback state is remembered in the given composer. The block is invoked with 0 instead
        // of the caller's changed value. The content is cast to a LazyGridScope receiver function
        // and called with the grid's scope.
        val block: @Composable () -> Unit = {
            LazyVerticalGrid(
                columns = columns,
                modifier = if (has(1) && modifier != null) modifier else Modifier,
                state = if (has(2) && state != null) state else rememberLazyGridState(),
                contentPadding = if (has(3) && contentPadding != null) contentPadding else PaddingValues(0.dp),
                reverseLayout = reverse,
                verticalArrangement = if (has(5) && verticalArrangement != null) verticalArrangement
                    else if (!reverse) Arrangement.Top else Arrangement.Bottom,
                horizontalArrangement = if (has(6) && horizontalArrangement != null) horizontalArrangement else Arrangement.Start,
                flingBehavior = if (has(7) && flingBehavior != null) flingBehavior else ScrollableDefaults.flingBehavior(),
                userScrollEnabled = if (has(8)) userScrollEnabled else true,
                content = { (content as Function1<LazyGridScope, Any?>).invoke(this) },
            )
        }
        (block as (Composer, Int) -> Unit).invoke(composer, 0)
    }
}
