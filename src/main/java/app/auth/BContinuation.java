package app.auth;

import continuations.Continuation2;

public final class BContinuation extends Continuation2 {
    public final AuthService owner;
    public Object result;
    public int state;

    public BContinuation(AuthService owner, Continuation2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Keeps the resumed value and sets the top bit of state before signInWithProvider is
        // entered again.
        this.state |= Integer.MIN_VALUE;
        return this.owner.signInWithProvider(null, null, null, this);
    }
}
