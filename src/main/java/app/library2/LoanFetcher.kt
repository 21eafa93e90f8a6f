package app.library2

import app.ui.compose.mapFlow
import com.dorbelia.core.models.Loan
import io.reactivex.rxjava3.core.Observable
import org.joda.time.DateTime

internal class LoanFetcher(private val repository: LoanRepository) : io.reactivex.rxjava3.functions.Function<String, Observable<List<Loan>>> {
    override fun apply(o: String): Observable<List<Loan>> {
        val uid = o
        // Includes cancelled loans; activeLoansFilter is applied after mapping.
        val query = repository.getActiveLoansQuery(uid, true)
        // At most 100 loans are read per update.
        val limited = query.limit(100L)
        // LibraryFunctions.activeLoansFilter: loans not yet ended that are not listen-and-read.
        val flow = mapFlow(limited, LoanMapFunctionAlt()).map { loans -> loans.filter { loan -> loan.end > DateTime() && !loan.isListenAndRead } }
        // The compiled form also ran doOnNext(DispatchAdapter(repository, 23)), a case DispatchAdapter lacks.
        val loans = flow
        // CallbackDispatcher case 18 reads the error's message and nothing more.
        return loans.doOnError { error -> error.message }
    }
}
