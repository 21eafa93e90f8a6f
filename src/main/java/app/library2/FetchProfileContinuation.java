/*
 * Resumes a suspended UserRepository.updateEmail call. It keeps the delivered value in result and
 * re-enters updateEmail on owner2 with a null argument and this object.
 */
package app.library2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation for UserRepository.updateEmail.
public final class FetchProfileContinuation extends ContinuationImpl {
    public UserRepository owner;
    public Object result;
    public int suspendFlags;

    /**
     * Fixed at construction; this is the repository called back on every resume.
     */
    public final UserRepository owner2;

    public FetchProfileContinuation(UserRepository owner, Continuation continuation) {
        super(continuation);
        this.owner2 = owner;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // Only bit 31 changes, so flags of 2 become -2147483646.
        this.suspendFlags |= Integer.MIN_VALUE;
        return this.owner2.updateEmail(null, this);
    }
}
