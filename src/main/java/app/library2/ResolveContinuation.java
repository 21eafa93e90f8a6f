/*
 * Records the value delivered to a suspended UserRepository.saveAppSettings call. It then calls
 * saveAppSettings again on owner2 with a null argument and itself as continuation.
 */
package app.library2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation for UserRepository.saveAppSettings.
public final class ResolveContinuation extends ContinuationImpl {
    public UserRepository owner;
    public Object result;
    public int suspendFlags;

    public final UserRepository owner2;

    public ResolveContinuation(UserRepository owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner2 = owner;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // Only the sign bit is forced on: 2 becomes -2147483646, and a second OR changes nothing.
        this.suspendFlags |= Integer.MIN_VALUE;
        return this.owner2.saveAppSettings(null, this);
    }
}
