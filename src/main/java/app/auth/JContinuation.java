/*
 * Saved coroutine frame for AuthService.fetchSignInMethods, built from any Continuation:
 * invokeSuspend stores the resumed value, sets the highest bit of state, and calls
 * fetchSignInMethods again with a null argument and itself.
 */
package app.auth;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

public final class JContinuation extends ContinuationImpl {
    public final AuthService owner;
    public AuthService service;
    public Object result;
    public int state;

    public JContinuation(AuthService owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        return this.owner.fetchSignInMethods(null, this);
    }
}
