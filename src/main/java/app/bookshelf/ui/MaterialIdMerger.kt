/*
 * A suspend action that, when the observable flag is true, sends the callback one list of material
 * ids. The ids of the shelf snapshot's books come first, followed by those of the given books.
 */
package app.bookshelf.ui

import app.paging.ShelfSnapshot
import app.ui.ShelfSource
import app.ui.loans.DispatchingFunction2
import app.library3.ObservableStateWrapper
import com.dorbelia.core.models.Book
import kotlinx.coroutines.CoroutineScope

class MaterialIdMerger(
    val books: List<Book>,
    val shelvesHolder: ShelfSource,
    val callback: DispatchingFunction2,
    val profileState: ObservableStateWrapper
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The flag must be a Boolean, and when it is false the callback is not called. For
        // example, snapshot ids [c] and book ids [a, b] give [c, a, b]. Duplicates are kept.
        if (profileState.delegate.value as Boolean) {
            val list = books.map { book -> book.materialId }

            val shelfBooks = (shelvesHolder.snapshotState.value as ShelfSnapshot).books
            val list2 = shelfBooks.map { book -> book.materialId }

            val list3 = list2 + list
            callback.invoke(list3)
        }
    }
}
