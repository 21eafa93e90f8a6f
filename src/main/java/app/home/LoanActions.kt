/*
 * Runs the home screen's loan and reservation actions as suspend calls through the view model's
 * repositories. removeReservation and renewLoan catch and log any Exception, so their callers
 * never see a failure. returnBook lets failures propagate and returns whatever the chosen
 * repository call returns.
 */
package app.home

import app.downloads.logException
import com.dorbelia.core.models.ICheckoutBook
import com.dorbelia.core.models.Loan
import com.dorbelia.core.models.EvmeRiaCheckout
import com.dorbelia.core.models.ReservationType

class LoanActions(val viewModel: LoanViewModel) {

    suspend fun removeReservation(materialId: String, type: ReservationType) {
        try {
            // Reservation and SystemReservation both send delete_reservation, and Wish sends
            // delete_wish. Any other type makes no call and logs nothing.
            when (type) {
                ReservationType.Reservation -> viewModel.loanRepository.extendLoan("LoanManager-delete_reservation", mapOf("materialId" to materialId))
                ReservationType.SystemReservation -> viewModel.loanRepository.extendLoan("LoanManager-delete_reservation", mapOf("materialId" to materialId))
                ReservationType.Wish -> viewModel.loanRepository.extendLoan("LoanManager-delete_wish", mapOf("materialId" to materialId))
                else -> {}
            }
        } catch (e: Exception) {
            logException(e, viewModel.tag, "[HomeScreen] tried to remove reservation for material_id: $materialId")
        }
    }

    suspend fun renewLoan(materialId: String) {
        try {
            // Renewal goes through requestLoan, and the material id is its only parameter.
            viewModel.loanRepository.requestLoan("LoanManager-renew_loan", mapOf("materialId" to materialId))
        } catch (e: Exception) {
            logException(e, viewModel.tag, "[HomeScreen] tried renewLoan for material_id: $materialId")
        }
    }

    suspend fun returnBook(book: ICheckoutBook): Any {
        // An EvmeRiaCheckout is handed to setCheckoutActive, and a Loan is returned by its loan id
        // rather than its material id. Any other book yields false without a repository call.
        return when (book) {
            is EvmeRiaCheckout -> viewModel.evmeRiaRepository.setCheckoutActive(book)
            is Loan -> viewModel.loanRepository.extendLoan("LoanManager-return_loan", mapOf("loanId" to book.id))
            else -> false
        }
    }

}
