// Settles R8-renamed names of androidx.compose.foundation.lazy: the first commit's calls stay as written.
package o0

import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.ScrollableDefaults
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * R8 name of androidx.compose.foundation.lazy.LazyDslKt. The compiled calls pass every parameter,
 * then the composer, the changed int and the $default mask (bit n = parameter n left at its default).
 */
@Suppress("UNCHECKED_CAST")
object i_2 {
    /**
     * Bundles one call's arguments with its default mask, so a single composable lambda parameter
     * carries them all. Arrangement and alignment are Any so the same class serves both the column
     * (Vertical, Horizontal) and the row (Horizontal, Vertical) forms.
     */
    private class Args(
        val modifier: Modifier?, val state: LazyListState?, val contentPadding: PaddingValues?, val reverseLayout: Boolean,
        val arrangement: Any?, val alignment: Any?, val flingBehavior: FlingBehavior?, val userScrollEnabled: Boolean,
        val content: Function1<*, *>, val mask: Int
    ) {
        /**
         * True when the parameter's bit is clear, meaning the caller supplied it. For example,
         * mask 5 (bits 0 and 2) makes has(0) and has(2) false, so modifier and padding fall back
         * to defaults, while has(1) stays true.
         */
        fun has(bit: Int) = mask and (1 shl bit) == 0
        /**
         * A null modifier also falls back to Modifier, even when its bit says it was supplied.
         */
        fun modifier() = if (has(0) && modifier != null) modifier else Modifier
        /**
         * The default is zero padding on every side.
         */
        fun padding() = if (has(2) && contentPadding != null) contentPadding else PaddingValues(0.dp)
        /**
         * Also decides the default arrangement in column and row, so a reversed list with no
         * arrangement packs toward its end.
         */
        fun reverse() = if (has(3)) reverseLayout else false
        /**
         * Scrolling by the user stays on unless the caller supplied false.
         */
        fun userScroll() = if (has(7)) userScrollEnabled else true
        /**
         * The cast is unchecked, so content of the wrong receiver type fails only when the list
         * invokes it.
         */
        fun content(): LazyListScope.() -> Unit = { (content as Function1<LazyListScope, Any?>).invoke(this) }
    }

    /**
     * The fallback state is remembered inside this lambda, so it keeps its scroll position across
     * recompositions of this call. Defaults: Top arrangement, or Bottom when reversed, Start
     * alignment, and the platform fling.
     */
    private val column: @Composable (Args) -> Unit = { args ->
        val state = if (args.has(1) && args.state != null) args.state else rememberLazyListState()
        val fling = if (args.has(6) && args.flingBehavior != null) args.flingBehavior else ScrollableDefaults.flingBehavior()
        LazyColumn(
            modifier = args.modifier(),
            state = state,
            contentPadding = args.padding(),
            reverseLayout = args.reverse(),
            verticalArrangement = if (args.has(4) && args.arrangement != null) args.arrangement as Arrangement.Vertical
                else if (!args.reverse()) Arrangement.Top else Arrangement.Bottom,
            horizontalAlignment = if (args.has(5) && args.alignment != null) args.alignment as Alignment.Horizontal else Alignment.Start,
            flingBehavior = fling,
            userScrollEnabled = args.userScroll(),
            content = args.content()
        )
    }

    /**
     * Mirrors column: Start arrangement, or End when reversed, and Top alignment.
     */
    private val row: @Composable (Args) -> Unit = { args ->
        val state = if (args.has(1) && args.state != null) args.state else rememberLazyListState()
        val fling = if (args.has(6) && args.flingBehavior != null) args.flingBehavior else ScrollableDefaults.flingBehavior()
        LazyRow(
            modifier = args.modifier(),
            state = state,
            contentPadding = args.padding(),
            reverseLayout = args.reverse(),
            horizontalArrangement = if (args.has(4) && args.arrangement != null) args.arrangement as Arrangement.Horizontal
                else if (!args.reverse()) Arrangement.Start else Arrangement.End,
            verticalAlignment = if (args.has(5) && args.alignment != null) args.alignment as Alignment.Vertical else Alignment.Top,
            flingBehavior = fling,
            userScrollEnabled = args.userScroll(),
            content = args.content()
        )
    }

    /** LazyColumn(Modifier, LazyListState, PaddingValues, boolean, Arrangement.Vertical, Alignment.Horizontal, FlingBehavior, boolean, Function1, Composer, int, int). */
    fun a(
        modifier: Modifier?, state: LazyListState?, contentPadding: PaddingValues?, reverseLayout: Boolean,
        verticalArrangement: Arrangement.Vertical?, horizontalAlignment: Alignment.Horizontal?, flingBehavior: FlingBehavior?,
        userScrollEnabled: Boolean, content: Function1<*, *>, composer: Composer, changed: Int, mask: Int
    ) {
        // The caller's changed flags are not forwarded. The lambda always gets 0, so the composer
        // treats every argument as unknown and cannot skip this call based on them.
        val args = Args(modifier, state, contentPadding, reverseLayout, verticalArrangement, horizontalAlignment, flingBehavior,
            userScrollEnabled, content, mask)
        (column as ComposableLambda)(args, composer, 0)
    }

    /** LazyRow(Modifier, LazyListState, PaddingValues, boolean, Arrangement.Horizontal, Alignment.Vertical, FlingBehavior, boolean, Function1, Composer, int, int). */
    fun c(
        modifier: Modifier?, state: LazyListState?, contentPadding: PaddingValues?, reverseLayout: Boolean,
        horizontalArrangement: Arrangement.Horizontal?, verticalAlignment: Alignment.Vertical?, flingBehavior: FlingBehavior?,
        userScrollEnabled: Boolean, content: Function1<*, *>, composer: Composer, changed: Int, mask: Int
    ) {
        // Same path as the column form, but the arrangement and alignment are cast to the row's
        // Horizontal and Vertical types inside row.
        val args = Args(modifier, state, contentPadding, reverseLayout, horizontalArrangement, verticalAlignment, flingBehavior,
            userScrollEnabled, content, mask)
        (row as ComposableLambda)(args, composer, 0)
    }
}
