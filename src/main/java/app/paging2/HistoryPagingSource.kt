/*
 * Loads a book's history records in pages for the Paging library, keyed by Firestore document
 * snapshots. The load method asks the history repository for up to 20 records starting from the
 * given snapshot and wraps the result as a page or an error. getRefreshKey takes its key from the
 * pages beside the anchor.
 */
package app.paging2

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.books.repo.HistoryBookRepository
import com.google.firebase.firestore.DocumentSnapshot
import com.dorbelia.core.models.HistoryBook

class HistoryPagingSource(
    val bookId: String,
    val historyRepository: HistoryBookRepository,
) : PagingSource<DocumentSnapshot, HistoryBook>() {

    private val pageSize = 20L

    override fun getRefreshKey(state: PagingState<DocumentSnapshot, HistoryBook>): DocumentSnapshot? {
        val position = state.anchorPosition ?: return null

        val periodPage = state.closestPageToPosition(position.toInt())

        // Prefers the preceding page's nextKey, else the following page's prevKey; with neither
        // neighbour the result is null.
        return periodPage?.let { periodPage ->
            val prevPeriodPage = state.pages.getOrNull(state.pages.indexOf(periodPage) - 1)

            //find the next page and load prev key
            return prevPeriodPage?.nextKey ?: state
                .pages
                .getOrNull(state.pages.indexOf(periodPage) + 1)
                ?.prevKey
        }
    }

    override suspend fun load(params: LoadParams<DocumentSnapshot>): LoadResult<DocumentSnapshot, HistoryBook> {
        val key = params.key
        return try {
            val page = historyRepository
                .fetchHistoryPage(bookId, pageSize, key, params)
            LoadResult.Page(
                data = page.results,
                prevKey = page.previousKey,
                nextKey = page.startAfter
            )
        } catch (e: Exception) {
            e.message
            // Any exception from the fetch becomes an error result, so the Paging library reports
            // it rather than the load crashing.
            LoadResult.Error(e)
        }
    }

}
