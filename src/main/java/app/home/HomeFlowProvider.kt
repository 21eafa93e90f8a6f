package app.home

import app.library2.LoanFetcher
import app.animation2.DeferredAction
import com.dorbelia.core.models.Loan
import app.paging2.MyListPagingSource
import app.paging2.ReservationPagingSource
import app.reader.ReaderBridge
import kotlinx.coroutines.flow.map
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingSource
import androidx.paging.cachedIn
import androidx.paging.filter
import org.joda.time.DateTime
import kotlinx.coroutines.flow.emptyFlow

class HomeFlowProvider(private val viewModel: LoanViewModel, private val kind: Int) : () -> Any {

    /**
     * kind 0 is the books query pager, 1 the publication stream, 2 and 4 raw paging sources, 3 and
     * else pagers over them.
     */
    override fun invoke(): Any {
        when (kind) {
            0 -> {
                val loanRepository = viewModel.loanRepository
                val authService = loanRepository.authService
                // With no signed-in user, no query is built (the source builds one at each refresh).
                val query = if (authService.currentUser() == null) {
                    null
                } else {
                    val user = authService.currentUser()
                    // user() is assumed non-null once currentUser() is non-null; otherwise this
                    // throws.
                    loanRepository.getActiveLoansQuery(user!!.uid, true).limit(20L)
                }
                // As the live list (LoanFetcher: LibraryFunctions.activeLoansFilter), loans that have ended and
                // listen-and-read loans are left out.
                // The pager stands without a user too: each refresh of LoanPagingSource builds the
                // signed-in user's query, and the loans screen refreshes it when the user's loans change.
                return Pager(PagingConfig(pageSize = 20, enablePlaceholders = false), pagingSourceFactory = DeferredAction(4, query, viewModel) as () -> PagingSource<Int, Loan>).flow.map { page -> page.filter { loan -> loan.end > DateTime() && !loan.isListenAndRead } }.cachedIn(viewModel.viewModelScope)
            }
            1 -> {
                val loanRepository = viewModel.loanRepository
                return loanRepository.authService.flow.switchMap(LoanFetcher(loanRepository)).doOnNext(ReaderBridge(viewModel, 20)).doOnNext(LoanSyncHandler(viewModel))
            }
            2 -> {
                val myListPagingSource = MyListPagingSource(viewModel.myListRepository)
                // The source is registered under "my_list_source" each time it is created, so the
                // latest one is held.
                viewModel.myListSource = myListPagingSource
                return myListPagingSource
            }
            3 -> {
                // The factory builds a fresh kind 2 provider per call, because the pager needs a
                // new PagingSource after each invalidation.
                return Pager(PagingConfig(pageSize = 20, enablePlaceholders = false), pagingSourceFactory = HomeFlowProvider(viewModel, 2) as () -> PagingSource<Any, Any>).flow.cachedIn(viewModel.viewModelScope)
            }
            4 -> {
                return ReservationPagingSource(viewModel.loanRepository).also { viewModel.reservationSource = it }
            }
            else -> {
                // Reservations use pages of 10 with an initial load of 10, unlike the 20 used
                // elsewhere.
                return Pager(PagingConfig(pageSize = 10, enablePlaceholders = false, initialLoadSize = 10), pagingSourceFactory = HomeFlowProvider(viewModel, 4) as () -> PagingSource<Any, Any>).flow.cachedIn(viewModel.viewModelScope)
            }
        }
    }
}
