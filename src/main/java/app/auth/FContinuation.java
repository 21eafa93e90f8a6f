/*
 * Saved coroutine frame for AuthService.updateEmail: invokeSuspend stores the value it resumes
 * with, sets the highest bit of state, and calls updateEmail again with two nulls and this frame.
 */
package app.auth;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FContinuation extends ContinuationImpl {
    public final AuthService owner;
    public AuthService service;
    public Object result;
    public int state;

    public FContinuation(AuthService owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        return this.owner.updateEmail(null, null, this);
    }
}
