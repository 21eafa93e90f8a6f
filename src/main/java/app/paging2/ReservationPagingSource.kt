package app.paging2

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.credential.BookmarkList
import app.library2.LoanRepository
import app.ui.compose.retryFlow
import android.util.Log
import com.dorbelia.core.models.Reservation
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.firestore.Query

class ReservationPagingSource(
    private val loanRepository: LoanRepository,
) : PagingSource<Int, Reservation>() {

    private var cachedQuery : Query? = null
    /**
     * Pages are read through a continuation query, so a refresh always restarts from the first
     * page and no key is returned.
     */
    override fun getRefreshKey(state: PagingState<Int, Reservation>): Int? {
        // Refresh from the first page.
        return null
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Reservation> {
        // If params.key is null, it is the first load, so we start loading with
        // PAGE_BEFORE_FIRST
        val page = params.key ?: PAGE_BEFORE_FIRST


        // Reuses the continuation from the previous page. The first query is built with loadSize
        // as its limit.
        var query = cachedQuery ?: run {
            val loadSize = params.loadSize.toLong()

            loanRepository.getReservationsQuery(
                null,
                loadSize
            )
        }

        return try {
            // A null query gives an empty final page with no keys, rather than an error.
            if (query == null) return LoadResult.Page(listOf(), null, null)
            // Get next page range of books from firebase.
            val books =
                BookmarkList.collectPage(query.retryFlow(app.library2.ReservationMapFunction()))





            val nextKey = if (books.second != null) {
                // a continuation query means more items follow
                page + 1
            } else {
                null
            }

            // Pages start at 1, so prevKey is set only from page 3 on. No offset is passed here.
            val nextPage = page - 1
            val prevKey = if (nextPage > PAGE_BEFORE_FIRST) nextPage else null
            // A null continuation makes the next load build the first query again.
            cachedQuery= books.second

            LoadResult.Page(
                books.first,
                prevKey,
                nextKey,
            )
        } catch (throwable: Throwable) {
            Log.e(TAG, "err ${throwable.message ?: ""}")
            FirebaseCrashlytics.getInstance().log("$TAG err ${throwable.message ?: ""}")
            return LoadResult.Error(throwable)
        }
    }

    companion object {
        private const val PAGE_BEFORE_FIRST = 1
    }



    private val TAG = ReservationPagingSource::class.java.simpleName
}
