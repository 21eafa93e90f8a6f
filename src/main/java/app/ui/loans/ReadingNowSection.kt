package app.ui.loans

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.projects.GroupListState
import com.dorbelia.core.models.ICheckoutBook
import kotlin.jvm.internal.Lambda

/**
 * Shows the reading-now books in a LazyRow; nothing is shown for an empty list.
 */
class ReadingNowSection(
    @JvmField val books: List<*>,
    @JvmField val listState: LazyListState,
    @JvmField val onBookId: Function1<*, *>,
    @JvmField val bookCallbacks: Function1<*, *>,
    @JvmField val loanCallbacks: (ICheckoutBook) -> Any?,
    @JvmField val enabled: Boolean,
    @JvmField val secondaryBookCallbacks: Function1<*, *>,
    @JvmField val showActions: Boolean,
    @JvmField val readerCallbacks: suspend (String) -> Any?,
    @JvmField val events: GroupListState,
    @JvmField val compact: Boolean,
    @JvmField val primaryStatusMap: State<*>,
    @JvmField val secondaryStatusMap: State<*>,
    @JvmField val toggleState: MutableState<*>
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        // 0xb compared with 2 means the call is unchanged, so it skips.
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else if (!this.books.isEmpty()) {
            val modifier = Modifier.testTag("readingNowBooks")
            val bookCallbacks = this.bookCallbacks
            val loanCallbacks = this.loanCallbacks
            val secondaryBookCallbacks = this.secondaryBookCallbacks
            val readerCallbacks = this.readerCallbacks
            val events = this.events
            val toggleState = this.toggleState
            val books = this.books
            val onBookId = this.onBookId
            val enabled = this.enabled
            val showActions = this.showActions
            val compact = this.compact
            val primaryStatusMap = this.primaryStatusMap
            val secondaryStatusMap = this.secondaryStatusMap
            val rowContent = BookRowLazyScope(
                books, onBookId, bookCallbacks, loanCallbacks, enabled, secondaryBookCallbacks, showActions,
                readerCallbacks, events, compact, primaryStatusMap, secondaryStatusMap, toggleState
            )
            // The trailing numbers are Compose change and default masks for the LazyRow
            // parameters; passing null uses the defaults.
            // LazyRow is a library composable: it is called through a composable lambda run with
            // the composer, every argument the mask leaves at its default omitted.
            val row: @Composable () -> Unit = { LazyRow(modifier, listState, content = rowContent) }
            @Suppress("UNCHECKED_CAST")
            (row as (Composer, Int) -> Unit).invoke(composer, 0)
        }
    }
}
