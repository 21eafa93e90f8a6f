/*
 * Keeps the working state of a suspended UserRepository.setSelectedOrganization call between
 * resumes: a key, counters, a flag and two arrays of steps. It then re-enters the call with null
 * and false in place of its arguments.
 */
package app.library2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.pairs.ValuePair;

// Continuation for UserRepository.setSelectedOrganization.
public final class SyncContinuation extends ContinuationImpl {
    public Object result;
    public int suspendFlags;
    public UserRepository repository;
    public String cacheKey;
    public int attempts;
    public boolean forceRefresh;
    public ValuePair[] pendingSteps;
    public ValuePair[] remainingSteps;

    public final UserRepository owner;

    public SyncContinuation(UserRepository owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // Only the top bit is set: 0 becomes -2147483648, and the lower bits are left as they
        // were.
        this.suspendFlags |= Integer.MIN_VALUE;
        return this.owner.setSelectedOrganization(null, false, this);
    }
}
