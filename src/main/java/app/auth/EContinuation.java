/*
 * Saved coroutine frame for AuthService.reauthenticate: on resumption it stores the value passed
 * in, sets the highest bit of state, and calls reauthenticate again with three null arguments and
 * this frame.
 */
package app.auth;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EContinuation extends ContinuationImpl {
    public final AuthService owner;
    public AuthService service;
    public Object result;
    public int state;

    public EContinuation(AuthService owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        return this.owner.reauthenticate(null, null, null, this);
    }
}
