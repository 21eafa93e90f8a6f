package app.continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation for one suspend call into delegate. On resume it stores the result, then re-enters
 * delegate with this same continuation.
 */
public final class SuspendCallWrapper extends ContinuationImpl {
    public final SuspendFunction delegate;
    public SuspendHost helper;
    public SuspendFunction caller;
    public Object result;
    public int label;

    public SuspendCallWrapper(SuspendFunction delegate, ContinuationImpl continuation) {
        this.delegate = delegate;
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks this continuation as resumed for the suspend function's state machine
        this.label |= Integer.MIN_VALUE;
        return this.delegate.call(null, this);
    }
}
