package app.paging2

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.credential.BookmarkList
import app.library2.LoanRepository
import app.ui.compose.retryFlow
import android.util.Log
import com.dorbelia.core.models.Loan
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.firestore.Query

class LoanPagingSource(
    private val query : Query?,
    private val loanRepository: LoanRepository,
) : PagingSource<Int, Loan>() {

    private var cachedQuery : Query? = null
    /**
     * Adding 1 to prevKey, or subtracting 1 from nextKey, gives back the anchor page's number.
     * Without an anchor, the refresh restarts at page 1.
     */
    override fun getRefreshKey(state: PagingState<Int, Loan>): Int? {
        // Use the page key of the closest page to anchorPosition, from
        // either the prevKey or the nextKey:
        //  * prevKey == null -> anchorPage is the first page.
        //  * nextKey == null -> anchorPage is the last page.
        //  * both prevKey and nextKey are null -> fall back to the first page.
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.prevKey?.plus(1)
                ?: state.closestPageToPosition(anchorPosition)?.nextKey?.minus(1)
        } ?: PAGE_BEFORE_FIRST
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Loan> {
        // If params.key is null, it is the first load, so we start loading with
        // PAGE_BEFORE_FIRST
        val page = params.key ?: PAGE_BEFORE_FIRST
        val adjustedPageSize = when (params) {
            is LoadParams.Refresh<Int> -> params.loadSize * 3
            else -> null
        }
        // Only a refresh with a signed-in user builds a fresh query, limited to three times the
        // load size. For example, a load size of 20 gives a limit of 60. Every other load gets
        // null here.
        val query = if (params is LoadParams.Refresh && loanRepository.authService.userSubject.value?.value != null) {
            val user = loanRepository.authService.currentUser()!!
            loanRepository
            .getActiveLoansQuery(user.uid, true)
                .limit(adjustedPageSize!!.toLong())
        } else null


        // cachedQuery is filled only when it is empty, from the new query or else the constructor
        // query. After each page it is replaced by that page's continuation, so appends carry on
        // from where the last page ended.
        if (cachedQuery == null) {
            if (query != null) {
                cachedQuery = query
            } else {
                cachedQuery = this.query
            }
        }


        return try {
            // Get next page range of books from firebase.
            val books = BookmarkList.collectPage(cachedQuery!!.retryFlow(Loan::fromMap))


            val nextKey = if (books.second != null) {
                // a continuation query means more items follow
                page + 1
            } else {
                null
            }

            // Page numbers start at 1. prevKey stays null on a refresh, which always loads from
            // the start, and until the page is 3 or more: page 3 gives prevKey 2, and page 2 gives null.
            val nextPage = page - 1
            val prevKey = if (params !is LoadParams.Refresh && nextPage > PAGE_BEFORE_FIRST) nextPage else null
            // With page 3 and a load size of 20, the offset passed on is 40.
            val offsetKey = nextPage * params.loadSize
            // A null continuation leaves cachedQuery empty, so the next load falls back to the
            // refresh query or the constructor query.
            cachedQuery = books.second

            LoadResult.Page(
                books.first,
                prevKey,
                nextKey,
                offsetKey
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

    private val TAG = LoanPagingSource::class.java.simpleName
}
