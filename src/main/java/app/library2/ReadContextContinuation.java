/*
 * Keeps the working state of a suspended LoanRepository.requestEbookLink call, including a key and
 * an Android Context, between resumes. It then calls requestEbookLink again with two null
 * arguments and itself.
 */
package app.library2;

import android.content.Context;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation for LoanRepository.requestEbookLink.
public final class ReadContextContinuation extends ContinuationImpl {
    public Object owner;
    public String key;
    public Context context;
    public Object result;
    public int suspendFlags;

    public final LoanRepository owner2;

    public ReadContextContinuation(LoanRepository owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner2 = owner;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // OR with Integer.MIN_VALUE turns on bit 31 only: 3 becomes -2147483645.
        this.suspendFlags |= Integer.MIN_VALUE;
        return this.owner2.requestEbookLink(null, null, this);
    }
}
