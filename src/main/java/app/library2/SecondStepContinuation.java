/*
 * Resumes a suspended LibraryCardService.searchAffiliations call. It stores the delivered value
 * and calls searchAffiliations again with a null argument and itself. The backup field holds a
 * second service reference between resumes.
 */
package app.library2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation for LibraryCardService.searchAffiliations.
public final class SecondStepContinuation extends ContinuationImpl {
    public Object result;
    public int suspendFlags;
    public LibraryCardService backup;

    public final LibraryCardService owner;

    public SecondStepContinuation(LibraryCardService owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // OR with Integer.MIN_VALUE: 1 becomes -2147483647, and a negative value stays as it is.
        this.suspendFlags |= Integer.MIN_VALUE;
        return this.owner.searchAffiliations(null, this);
    }
}
