/*
 * Adapts Loan.fromMap into a function of document data and id that returns a nullable Loan.
 */
package app.library2

import com.dorbelia.core.models.Loan

class LoanMapper : Function2<Map<String, Any?>, String, Loan?> {
    override fun invoke(data: Map<String, Any?>, id: String): Loan? {
        return Loan.fromMap(data, id)
    }
}
