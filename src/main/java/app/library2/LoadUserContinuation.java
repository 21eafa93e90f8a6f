/*
 * Keeps the delivered value and flags for a suspended LoanRepository.canLoan call. On resume it
 * calls canLoan again with a null argument and itself.
 */
package app.library2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation for LoanRepository.canLoan.
public final class LoadUserContinuation extends ContinuationImpl {
    public Object result;
    public int suspendFlags;

    public final LoanRepository owner;

    public LoadUserContinuation(LoanRepository owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // Only the top bit is added: 2 becomes -2147483646.
        this.suspendFlags |= Integer.MIN_VALUE;
        return this.owner.canLoan(null, this);
    }
}
