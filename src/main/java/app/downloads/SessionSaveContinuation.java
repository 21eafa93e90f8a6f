/*
 * Resume frame for TokenProvider.saveSession: it stores the resumed result, sets the sign bit of
 * label, and calls saveSession again with two nulls and itself.
 */
package app.downloads;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SessionSaveContinuation extends ContinuationImpl {
    public Object result;
    public int label;

    public SessionSaveContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return TokenProvider.saveSession(null, null, this);
    }
}
