/*
 * Saves the result, step label and the captured function and block across a suspension, then calls
 * back into invokeCallbacks with itself as the continuation.
 */
package app.login2;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import app.functions.ZeroArgFunction;
import app.session.SessionChecks;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * State of a suspended {@link SessionChecks#invokeCallbacks} call; resuming re-enters it with the result.
 */
public final class SuspendContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public Function1 function;
    public ZeroArgFunction block;

    public SuspendContinuation(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The OR sets only the sign bit and keeps the step number: for example, label 1 becomes
        // Integer.MIN_VALUE | 1.
        this.label |= Integer.MIN_VALUE;
        return SessionChecks.invokeCallbacks(null, null, this);
    }
}
