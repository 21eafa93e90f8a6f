/*
 * Binds a callback to one loan so it can be run later as a plain no-argument function; invoking it
 * passes the stored loan to the callback.
 */
package app.elridex

import com.dorbelia.core.models.ILoan

class LoanCallbackAction(
    private val callback: (ILoan) -> Unit,
    private val loan: ILoan,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> callback.invoke(loan)
            else -> callback.invoke(loan)
        }
    }
}
