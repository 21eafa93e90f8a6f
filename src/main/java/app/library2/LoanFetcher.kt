package app.library2

import app.callbacks.DispatchAdapter
import app.settings.callbacks.CallbackDispatcher
import app.ui.compose.mapFlow

internal class LoanFetcher(private val repository: LoanRepository) : io.reactivex.rxjava3.functions.Function<Any?, Any?> {
    override fun apply(o: Any?): Any? {
        val uid = o as String
        // Includes cancelled loans; activeLoansFilter is applied after mapping.
        val query = repository.getActiveLoansQuery(uid, true)
        // At most 100 loans are read per update.
        val limited = query.limit(100L)
        val flow = mapFlow(limited, LoanMapFunctionAlt()).n(LibraryFunctions.activeLoansFilter)
        val loans = Xb.o_2(flow, DispatchAdapter(repository, 23), Sb.b_2.c)
        return loans.j(CallbackDispatcher(repository, 18))
    }
}
