/*
 * Saved coroutine frame for AuthService.deleteUser, built from any Continuation: invokeSuspend
 * stores the resumed value, sets the highest bit of state, and calls deleteUser again with a null
 * argument and itself.
 */
package app.auth;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

public final class GContinuation extends ContinuationImpl {
    public final AuthService owner;
    public AuthService service;
    public Object result;
    public int state;

    public GContinuation(AuthService owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        return this.owner.deleteUser(null, this);
    }
}
