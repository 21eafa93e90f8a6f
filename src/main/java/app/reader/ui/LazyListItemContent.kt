/*
 * Lazy list item content that, unless skipped, draws ReaderScreens.progressItem with the captured
 * coroutine scope, list state, view state and height plus the current alpha.
 */
package app.reader.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyItemScope
import app.reader.ReaderViewState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State

class LazyListItemContent(
    val scope: kotlinx.coroutines.CoroutineScope,
    val listState: LazyListState,
    val viewState: ReaderViewState,
    val height: Float,
    val alphaState: State<Float>
) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(
        itemScope: LazyItemScope,
        composer: Composer,
        flags: Int
    ) {
        // Flags masked with 0x51 equal to 16 together with a skipping composer mean the item is
        // left as it is.
        if ((flags and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The current alphaState value is read here, so this item recomposes whenever it
            // changes.
            ReaderScreens.progressItem(scope, listState, alphaState.value, viewState, height, composer, 28680)
        }
    }
}
