/*
 * Saved coroutine frame for AuthService.sendPasswordReset: on resumption it keeps the incoming
 * value, sets the highest bit of state, and re-invokes sendPasswordReset with two nulls and this
 * frame.
 */
package app.auth;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class HContinuation extends ContinuationImpl {
    public final AuthService owner;
    public Object result;
    public int state;

    public HContinuation(AuthService owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        return this.owner.sendPasswordReset(null, null, this);
    }
}
