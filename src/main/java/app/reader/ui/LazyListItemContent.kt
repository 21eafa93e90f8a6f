package app.reader.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyItemScope
import app.reader.ReaderViewState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State

/**
 * Lazy list item that renders the progress row.
 */
class LazyListItemContent(
    val scope: kotlinx.coroutines.CoroutineScope,
    val publication: LazyListState,
    val currentPage: ReaderViewState,
    val offset: Float,
    val sideState: State<Float>
) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(
        rawValue: LazyItemScope,
        composer: Composer,
        flags: Int
    ) {
        if ((flags and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The current sideState value is read here, so this item recomposes whenever it
            // changes.
            ReaderScreens.progressItem(scope, publication, sideState.value, currentPage, offset, composer, 28680)
        }
    }
}
