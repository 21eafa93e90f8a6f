/*
 * Saved coroutine frame for AuthService.refreshUser: when resumed it stores the value passed in,
 * sets the highest bit of state, and calls refreshUser again with a null argument and this frame.
 */
package app.auth;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class KContinuation extends ContinuationImpl {
    public final AuthService owner;
    public AuthService service;
    public Object result;
    public int state;

    public KContinuation(AuthService owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        return this.owner.refreshUser(null, this);
    }
}
