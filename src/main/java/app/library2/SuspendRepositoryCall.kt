/*
 * Binds an item id so the repository's canLoan check for it can run later in a coroutine.
 */
package app.library2

class SuspendRepositoryCall(private val repository: LoanRepository, private val itemId: String) {
    suspend fun run() = repository.canLoan(itemId)
}
