/*
 * Resumes a suspended UserRepository.updateUserProfile call. It records the delivered value, then
 * calls updateUserProfile again on owner2 with a null argument and itself as continuation.
 */
package app.library2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation for UserRepository.updateUserProfile.
public final class FetchSettingsContinuation extends ContinuationImpl {
    public UserRepository owner;
    public Object result;
    public int suspendFlags;

    public final UserRepository owner2;

    public FetchSettingsContinuation(UserRepository owner, Continuation continuation) {
        // The caller's continuation goes to ContinuationImpl as the completion to resume once the
        // call finishes.
        super(continuation);
        this.owner2 = owner;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        // Set before re-entry, so the resumed call can read the delivered value from this object.
        this.result = value;
        this.suspendFlags |= Integer.MIN_VALUE;
        return this.owner2.updateUserProfile(null, this);
    }
}
