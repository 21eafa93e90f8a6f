package app.paging2

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.books.repo.MyListRepository
import app.credential.BookmarkList
import app.ui.compose.retryFlow
import android.util.Log
import com.dorbelia.core.models.MyListBook
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.firestore.Query
import io.reactivex.rxjava3.subjects.BehaviorSubject
import logging.DebugLog

class MyListPagingSource(
    private val myListRepository: MyListRepository,
) : PagingSource<Int, MyListBook>() {
    /**
     * Emits true when a load starts and false when it ends, on success and on error alike.
     */
    val loadingSubject = BehaviorSubject.create<Boolean>()

    private var cachedQuery : Query? = null
    override fun getRefreshKey(state: PagingState<Int, MyListBook>): Int? {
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

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, MyListBook> {
        // If params.key is null, it is the first load, so we start loading with
        // PAGE_BEFORE_FIRST
        val page = params.key ?: PAGE_BEFORE_FIRST
        val adjustedPageSize = when (params) {
            is LoadParams.Refresh -> params.loadSize * 3
            else -> null
        }

        loadingSubject.onNext(true)

        // An existing continuation query is reused. Otherwise a new query for the signed-in user
        // is built, ordered by "added". With no user the query is null, and the load ends as an
        // error.
        val query : Query? = if (cachedQuery != null) cachedQuery else {
            // A refresh asks for three times loadSize, so 20 becomes 60. Other loads use loadSize
            // unchanged.
            val loadSize = adjustedPageSize ?: params.loadSize
            val user = myListRepository.authService.userSubject.value?.value
            user?.uid?.let { uid ->
                myListRepository.firestoreRefs
                    .myListCollection(uid)
                    .orderBy("added")
                    .limit(loadSize.toLong())
            }
        }

        return try {
            // Get next page range of books from firebase.
            val books =  BookmarkList.collectPage(query!!.retryFlow(MyListBook::fromMap))


            val nextKey = if (books.second != null) {
                // a continuation query means more items follow
                page + 1
            } else {
                null
            }

            // Pages start at 1, so prevKey is set only from page 3 on, and never on a refresh, which
            // always loads from the start. For example, page 3 with a load size of 20 gives prevKey 2
            // and an offset of 40.
            val nextPage = page - 1
            val prevKey = if (params !is LoadParams.Refresh && nextPage > PAGE_BEFORE_FIRST) nextPage else null
            val offsetKey = nextPage * params.loadSize
            // The continuation is stored only after a successful fetch. A failed load keeps the
            // earlier query, so a retry repeats the same page.
            cachedQuery = books.second

            loadingSubject.onNext(false)

            LoadResult.Page(
                books.first,
                prevKey,
                nextKey,
                offsetKey
            )
        } catch (throwable: Throwable) {
            Log.e(TAG, "err ${throwable.message ?: ""}")
            DebugLog.log(TAG, " ","err ${throwable.message ?: ""}", FirebaseCrashlytics.getInstance())
            loadingSubject.onNext(false)
            return LoadResult.Error(throwable)
        }
    }

    companion object {
        private const val PAGE_BEFORE_FIRST = 1
    }



    private val TAG = MyListPagingSource::class.java.simpleName
}
