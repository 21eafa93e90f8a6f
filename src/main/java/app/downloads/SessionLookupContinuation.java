/*
 * Resume frame for TokenProvider.lookupSession, with an extra object slot in L$0. On resume it
 * keeps the result, sets label's sign bit, and re-enters with null and this frame.
 */
package app.downloads;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SessionLookupContinuation extends ContinuationImpl {
    public Object L$0;
    public Object result;
    public int label;

    public SessionLookupContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return TokenProvider.lookupSession(null, this);
    }
}
