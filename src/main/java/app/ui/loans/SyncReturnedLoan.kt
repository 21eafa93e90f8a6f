package app.ui.loans

import com.dorbelia.core.models.ICheckoutBook
import app.home.LoanViewModel

/**
 * Returns [book] and, when that succeeds, marks the loans source.
 */
suspend fun syncReturnedLoan(viewModel: LoanViewModel, book: ICheckoutBook) {
        // The source is marked only after a successful return. A false result leaves it unmarked.
        val returnSucceeded = viewModel.downloadObserver.returnBook(book)
        if (returnSucceeded == true) {
                viewModel.refreshLoans()
        }
}
