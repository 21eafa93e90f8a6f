/*
 * Pipeline steps over one ReaderViewModel: one pairs the login state with a book and stores that
 * book as current, and the other passes the main dispatcher and a ProgressSyncCoroutine for the
 * page stats to zc.a_2.V.
 */
package app.reader

import reader.ReaderViewModel

import com.dorbelia.core.models.Book
import kotlinx.coroutines.Dispatchers

class BookLoadPipeline(val viewModel: ReaderViewModel) : Qb.f_2<PageStatsData, Any>, Qb.b_2<Boolean?, Book, Pair<Boolean?, Book>> {
    /**
     * ProgressSyncCoroutine later reads the materialId of the book stored here.
     */
    override fun a(isLoggedIn: Boolean?, book: Book): Pair<Boolean?, Book> = Pair(isLoggedIn, book).apply { viewModel.currentBook = book }
    override fun apply_2(t: PageStatsData): Any {
        return zc.a_2.V(Dispatchers.Main, ProgressSyncCoroutine(viewModel, t))
    }

}
