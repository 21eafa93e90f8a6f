/*
 * Saved coroutine frame for AuthService.signOut: invokeSuspend records the value it is resumed
 * with, sets the highest bit of state, and calls signOut again passing only this frame.
 */
package app.auth;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class IContinuation extends ContinuationImpl {
    public final AuthService owner;
    public Object result;
    public int state;

    public IContinuation(AuthService owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.owner.signOut(this);
    }
}
