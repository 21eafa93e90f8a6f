/*
 * Wraps the loan check for one book as a suspending coroutine block.
 */
package app.search

import com.dorbelia.core.models.CanLoanResponseItem
import kotlinx.coroutines.CoroutineScope

fun SearchViewModel.canLoanSuspend(bookId: String): suspend CoroutineScope.() -> CanLoanResponseItem =
	{ loanRepository.canLoan(bookId).response }
