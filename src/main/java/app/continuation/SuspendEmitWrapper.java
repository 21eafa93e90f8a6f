package app.continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendEmitWrapper extends ContinuationImpl {
    public final SuspendHost delegate;
    public SuspendFunction caller;
    public SuspendHost helper;
    public Object result;
    public int label;

    public SuspendEmitWrapper(SuspendHost suspendEmit, ContinuationImpl continuation) {
        this.delegate = suspendEmit;
        super(continuation);
    }

    /**
     * Resuming stores the result and calls delegate.emit again with this continuation, so its
     * state machine continues from label.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks this continuation as resumed for the suspend function's state machine
        this.label |= Integer.MIN_VALUE;
        return this.delegate.emit(null, this);
    }
}
