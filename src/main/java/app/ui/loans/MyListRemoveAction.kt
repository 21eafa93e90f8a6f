package app.ui.loans

import app.home.LoanViewModel

/** The remove-book dialog's confirm action on the my-list route: the book leaves the user's list. */
class MyListRemoveAction(val viewModel: LoanViewModel, val bookId: String) : () -> Unit {
    override fun invoke() {
        viewModel.myListRepository.removeBook(bookId)
        viewModel.myListSource?.invalidate()
    }
}
