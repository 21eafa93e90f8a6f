package app.auth;

import continuations.Continuation2;

public final class AContinuation extends Continuation2 {
    public final AuthService owner;
    public AuthService service;
    public Object result;
    public int state;

    public AContinuation(AuthService owner, Continuation2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of state and keeps the lower bits, then re-enters signIn with this
        // object.
        this.state |= Integer.MIN_VALUE;
        return this.owner.signIn(null, null, this);
    }
}
