/*
 * A Paging 3 source that loads search results page by page from SearchRepository, optionally
 * keeping only loanable books. Each load sets the page and size on the stored arguments, adds
 * filters (a premium organisation filter or the repository's current filter state) and runs the
 * search. When a material id mapper is given, it keeps only books whose mapped loan status is
 * Loanable. Each successful raw response is appended to resultsSubject, and loadingSubject goes
 * true at the start and false on success or failure. Page keys are 1-based page numbers.
 */
package app.paging2

import android.util.Log
import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.books.repo.SearchRepository
import com.dorbelia.core.models.Book
import com.dorbelia.core.models.CanLoanResponseItem
import com.dorbelia.core.models.FilterType
import com.dorbelia.core.models.LoanResponseType
import com.dorbelia.core.models.SearchArguments
import com.dorbelia.core.models.SearchResponse
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.BehaviorSubject
import kotlinx.coroutines.rx3.await
import logging.DebugLog
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Maps a material id to a single loan-availability check for that id.
 */
typealias MaterialIdMapper = (String) -> Single<CanLoanResponseItem>

class LoanableBookSearch(
    private var arguments: SearchArguments,
    val searchRepository: SearchRepository,
    private val materialIdMapper: MaterialIdMapper? = null,
    private val premiumOnly: Boolean = false,
    private val applyFilters: Boolean = true,
) : PagingSource<Int, Book>() {

    private val logTag = LoanableBookSearch::class.java.simpleName

    // Accumulates every raw SearchResponse this source loaded, in load order and without the
    // loanable filtering. Being a BehaviorSubject, it gives late subscribers the whole list so
    // far.
    val resultsSubject = BehaviorSubject.create<List<SearchResponse>>()

    private val loadingSubject = BehaviorSubject.create<Boolean>()

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Book> {
        // A null key means the initial load, which starts at page 1.
        val cPage = params.key ?: 1
        // arguments is reassigned here and again after the filters are set, so the last load's
        // page, size and filters carry into the next load.
        arguments =
            arguments.setPage(cPage).setPageSize(params.loadSize)
        val page = arguments.page ?: 0
        loadingSubject.onNext(true)
        return try {
            var filters = arguments.filters
            if (applyFilters) {
                // With premiumOnly set, the premium material organisation filter is added instead
                // of the repository's filter state.
                if (premiumOnly) filters = filters.plus(FilterType.Organizations.key to listOf("premium_material"))
                else {
                    // Takes only the current filter state, so this load does not wait for later
                    // changes. If that stream completes empty, the error reaches the catch and the
                    // load fails.
                    val filtersData = searchRepository.filtersState.firstOrError().await()
                    filters = filtersData.addSelfToFilter(filters)
                }
            }
            arguments = arguments.setFilters(filters)
            val result = searchRepository.search(
                arguments).await()
            val value = mutableListOf<String>()
            val resultsList = if (materialIdMapper == null) result.results
            else {
                // keep only loanable books, checked in chunks of 10
                    result.results.chunked(10).forEach { page ->
                        val mapped =
                            Single.zip(
                                page.map { book ->
                                    materialIdMapper.invoke(book.materialId)
                                        .map { book.materialId to it }
                                }
                            ) { results ->
                                results.map {
                                    // zip hands back an untyped array, so each element is cast
                                    // back to its id and result pair.
                                    @Suppress("UNCHECKED_CAST")
                                    it as Pair<String, CanLoanResponseItem>
                                }
                            }
                                .doOnError { Log.e(logTag, "err ${it.message ?: ""}") }
                                .await()
                        mapped.forEach { mappedData ->
                            val (materialId, data) = mappedData
                            if (data.canLoan == LoanResponseType.Loanable) {
                                value.add(materialId)
                            }
                        }
                    }
                    // Filtering the original list keeps the search order regardless of the order
                    // in which ids were collected.
                    result.results.filter { value.contains(it.materialId) }
            }
            // Appends the unfiltered response, even when the mapper dropped books from this page.
            resultsSubject.onNext(
                (resultsSubject.value
                    ?: listOf()) + result)
            loadingSubject.onNext(false)
            // With totalPages 3, page 1 gets prevKey null and nextKey 2, and page 3 gets prevKey 2
            // and nextKey null.
            val previous = if (cPage.minus(1) >= 1) cPage.minus(1) else null
            val next = if (cPage < result.totalPages) cPage.plus(1) else null
            LoadResult.Page(
                data = resultsList,
                prevKey = previous,
                nextKey = next)
        } catch (e: Throwable) {
            val message = "err ${e.message ?: ""}"
            Log.e(logTag, message)
            DebugLog.log(logTag, " ", message, FirebaseCrashlytics.getInstance())
            loadingSubject.onNext(false)
            // Any throwable, including a failed search or loan check, is returned as
            // LoadResult.Error rather than thrown out of load.
            return LoadResult.Error(e)
        }
    }

    // Uses the page nearest the anchor: its prevKey plus one, or its nextKey minus one when
    // prevKey is null. It returns null when there is no anchor yet, so the refresh starts from
    // page 1.
    override fun getRefreshKey(state: PagingState<Int, Book>): Int? =
        state.anchorPosition?.let { anchor ->
            state.closestPageToPosition(anchor)?.prevKey?.plus(1)
                ?: state.closestPageToPosition(anchor)?.nextKey?.minus(1)
        }
}
