/*
 * Saved coroutine frame for AuthService.signIn: invokeSuspend stores the value it is resumed with,
 * sets the highest bit of state, and calls signIn again with null arguments and this frame.
 */
package app.auth;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AContinuation extends ContinuationImpl {
    public final AuthService owner;
    public AuthService service;
    public Object result;
    public int state;

    public AContinuation(AuthService owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        return this.owner.signIn(null, null, this);
    }
}
