package app.reader

import reader.ReaderViewModel

import com.dorbelia.core.models.LoanResponseType

// used to check a title is both loanable and from one of the given providers
suspend fun ReaderViewModel.checkLoanable(bookId: String, providers: List<Any?>): Boolean {
    // Both the loan status and the provider must match; one alone gives false.
    val response = loanRepository.canLoan(bookId).response
    return response.canLoan == LoanResponseType.Loanable &&
        response.loanProvider in providers
}
