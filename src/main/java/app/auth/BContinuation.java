/*
 * Saved coroutine frame for AuthService.signInWithProvider: invokeSuspend keeps the resumed value,
 * sets the highest bit of state, and calls that method again with three nulls and itself.
 */
package app.auth;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class BContinuation extends ContinuationImpl {
    public final AuthService owner;
    public Object result;
    public int state;

    public BContinuation(AuthService owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        return this.owner.signInWithProvider(null, null, null, this);
    }
}
