/*
 * Fills a LazyListScope for the reading-now row: one fixed leading item from ReadingNowSingletons,
 * then the books through scope.W. Each invoke builds a new BookRowItem holding the same fields.
 * Every book item therefore reads the list, callbacks and states captured here.
 */
package app.ui.loans

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import app.projects.GroupListState
import com.dorbelia.core.models.ICheckoutBook
import kotlin.jvm.internal.Lambda
import settle.W

/**
 * Content of the reading-now LazyRow: a leading item followed by one item per book.
 */
class BookRowLazyScope(
    @JvmField val books: List<*>,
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
) : Lambda<Unit>(1), Function1<LazyListScope, Unit> {

    override fun invoke(scope: LazyListScope) {
        // Added before the book items are handed over, so it is emitted first.
        scope.item(null, null, ReadingNowSingletons.leadingItem)
        val books = this.books
        // The count passed on is the list size taken at this moment; the BookRowItem later indexes
        // into the same list object.
        val size = books.size
        val contentType = IndexedItemLambda(1, books)
        val toggleState = this.toggleState
        val bookCallbacks = this.bookCallbacks
        val loanCallbacks = this.loanCallbacks
        val secondaryBookCallbacks = this.secondaryBookCallbacks
        val readerCallbacks = this.readerCallbacks
        val events = this.events
        val compact = this.compact
        val primaryStatusMap = this.primaryStatusMap
        val onBookId = this.onBookId
        val enabled = this.enabled
        val showActions = this.showActions
        val secondaryStatusMap = this.secondaryStatusMap
        val rowItem = BookRowItem(
            books, onBookId, bookCallbacks, loanCallbacks, enabled, secondaryBookCallbacks, showActions,
            readerCallbacks, events, compact, primaryStatusMap, secondaryStatusMap, toggleState
        )
        // composableLambdaInstance wraps the BookRowItem so the item content can be called with a
        // composer and tracked under a fixed key.
        scope.W(size, null, contentType, composableLambdaInstance(-632812321, true, rowItem))
    }
}
