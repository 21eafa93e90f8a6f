/*
 * Serves as an Rx Function that swaps each loan for LoanStore.observeLoan's stream of that loan's
 * licence result, and also as a Consumer that accepts a map of loan lists keyed by string.
 */
package app.library3

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import com.dorbelia.core.models.ILoan

class LoanMapper(val loanRepository: LoanStore) : Function<ILoan, Observable<*>>, Consumer<Any> {

    override fun apply(t: ILoan): Observable<*> {
        return loanRepository.observeLoan(t)
    }

    override fun accept(map: Any) {
        @Suppress("UNCHECKED_CAST")
        val loanMap = map as Map<String, List<ILoan>>
        val tag = loanRepository.tag
        val size = loanMap.values.flatten().size
        val size2 = loanMap.keys.size
    }

}
