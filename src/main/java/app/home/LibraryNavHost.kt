package app.home

import com.dorbelia.core.models.ILoan
import com.dorbelia.core.models.LoanResponseType

/**
 * The home view model's connection observer (LoanViewModel.connectionObserver). The screens of
 * app/ui/loans also call reset() and canRenewLoan on it.
 */
class LibraryNavHost(val viewModel: LoanViewModel) {

    /** A loan can be renewed while its own request type still reads loanable. */
    fun canRenewLoan(loan: ILoan): Boolean = loan.loanResponseType == LoanResponseType.Loanable

    /** After a failed download check, no download is counted as pending any more. */
    fun reset() {
        viewModel.pendingDownloads = 0
    }
}
