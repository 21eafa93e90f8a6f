/*
 * For a user id, streams that user's active loans (queried with the flag false) narrowed to one
 * material_id and mapped through firstLoanWrapper. The input must be a String, or the cast fails.
 */
package app.library2

import app.ui.compose.mapFlow

internal class LoanByMaterial(private val repository: LoanRepository, private val materialId: String) : io.reactivex.rxjava3.functions.Function<Any, Any> {
    override fun apply(userId: Any): Any {
        val uid = userId as String
        val query = repository.getActiveLoansQuery(uid, false)
        val filtered = query.whereEqualTo("material_id", materialId)
        val flow = mapFlow(filtered, LoanMapFunction())
        return flow.map(LibraryFunctions.firstLoanWrapper)
    }
}
