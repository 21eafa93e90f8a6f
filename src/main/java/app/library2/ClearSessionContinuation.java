/*
 * Stores the value delivered to a suspended LoanRepository.extendLoan call. It then re-enters
 * extendLoan, passing null for both leading arguments and itself as continuation.
 */
package app.library2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation for LoanRepository.extendLoan.
public final class ClearSessionContinuation extends ContinuationImpl {
    public Object result;
    public int suspendFlags;

    public final LoanRepository owner;

    public ClearSessionContinuation(LoanRepository owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // Sets the sign bit and leaves the rest alone: 0 becomes -2147483648, and repeating the OR
        // changes nothing.
        this.suspendFlags |= Integer.MIN_VALUE;
        return this.owner.extendLoan(null, null, this);
    }
}
