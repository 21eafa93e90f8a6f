/*
 * Carries the resume state of a suspended LibraryCardService.getOrganizationsToRemoveOnAdd call.
 * It saves the delivered value and flags, then calls that method again with a null argument and
 * itself.
 */
package app.library2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation for LibraryCardService.getOrganizationsToRemoveOnAdd.
public final class FirstStepContinuation extends ContinuationImpl {
    public Object result;
    public int suspendFlags;

    public final LibraryCardService owner;

    public FirstStepContinuation(LibraryCardService owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // Only the top bit is forced on: 3 becomes -2147483645, and a value already negative stays
        // the same.
        this.suspendFlags |= Integer.MIN_VALUE;
        return this.owner.getOrganizationsToRemoveOnAdd(null, this);
    }
}
