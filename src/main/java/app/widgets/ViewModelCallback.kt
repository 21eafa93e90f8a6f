package app.widgets

import app.home.LoanViewModel

/** The home carousel's callback (kind 0): has the view model load the loans again. */
class ViewModelCallback(val viewModel: LoanViewModel, val kind: Int) : () -> Unit {
    override fun invoke() {
        viewModel.refreshLoans()
    }
}
