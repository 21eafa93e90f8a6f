package app.animation2

import com.google.firebase.firestore.Query
import app.home.LoanViewModel
import app.paging2.LoanPagingSource

/**
 * Zero-argument action whose behaviour is chosen by [kind]: 4 creates the "my_loans_source" paging
 * source, registers it and returns it. The kinds nothing constructs are in DeferredActionUnbuiltKinds.
 */
class DeferredAction(
    private val kind: Int,
    private val target: Any?,
    private val payload: Any
) : () -> Any? {
    override operator fun invoke(): Any? {
        return when (kind) {
            4 -> {
                val vm = payload as LoanViewModel
                val repo = vm.loanRepository
                val source = LoanPagingSource(target as Query?, repo)
                // The source is registered before being returned, under the fixed name
                // "my_loans_source".
                vm.loanSource = source
                source
            }

            else -> throw IllegalStateException("kind $kind")
        }
    }
}
