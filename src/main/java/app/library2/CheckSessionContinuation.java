/*
 * Holds what a suspended SkolonLinker.linkSkolon call needs on resume: the delivered value and a
 * flag word. It then re-enters linkSkolon with a null first argument and itself.
 */
package app.library2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation for SkolonLinker.linkSkolon.
public final class CheckSessionContinuation extends ContinuationImpl {
    public Object result;
    public int suspendFlags;

    public final SkolonLinker owner;

    public CheckSessionContinuation(SkolonLinker owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // OR with Integer.MIN_VALUE sets only the top bit, so flags of 1 become -2147483647 and
        // the low bits stay as they were.
        this.suspendFlags |= Integer.MIN_VALUE;
        return this.owner.linkSkolon(null, this);
    }
}
