/*
 * Renews one loan by material id through the view model's downloadObserver.
 */
package app.ui.loans

import app.home.LoanViewModel

class RemoteSyncTask(
    private val repository: LoanViewModel,
    private val materialId: String
) {

    suspend fun run() {
        repository.downloadObserver.renewLoan(materialId)
    }
}
