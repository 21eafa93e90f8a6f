/*
 * Adapts Loan.fromMap to a (document data, document id) mapping function.
 */
package app.library2

import com.dorbelia.core.models.Loan

internal class LoanMapFunctionAlt : (Map<String, Any?>, String) -> Loan {
    override operator fun invoke(data: Map<String, Any?>, anonymousParameter1: String): Loan = Loan.fromMap(data, anonymousParameter1)
}
