package app.ui.loans

import app.home.LoanViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The my-list route's effect, keyed on the list of books: when that list changes, the my-list
 * paging source in use is invalidated so the pager loads the list again.
 */
class BooksChangedEffect(val viewModel: LoanViewModel, val completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.myListSource?.invalidate()
    }
}
