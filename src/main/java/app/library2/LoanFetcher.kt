/*
 * For a uid, streams up to 100 active loans (queried with the flag true), filtered by
 * activeLoansFilter. Each list is passed to a dispatcher. Errors are reported before they
 * propagate, since doOnError does not swallow them.
 */
package app.library2

import app.callbacks.DispatchAdapter
import app.settings.callbacks.CallbackDispatcher
import app.ui.compose.mapFlow
import com.dorbelia.core.models.Loan
import io.reactivex.rxjava3.core.Observable

internal class LoanFetcher(private val repository: LoanRepository) : io.reactivex.rxjava3.functions.Function<String, Observable<List<Loan>>> {
    override fun apply(uid: String): Observable<List<Loan>> {
        val query = repository.getActiveLoansQuery(uid, true)
        val limited = query.limit(100L)
        val flow = mapFlow(limited, LoanMapFunctionAlt()).map(LibraryFunctions.activeLoansFilter) as Observable<List<Loan>>
        val loans = flow.doOnNext(DispatchAdapter(repository, 23))
        return loans.doOnError(CallbackDispatcher(repository, 18))
    }
}
