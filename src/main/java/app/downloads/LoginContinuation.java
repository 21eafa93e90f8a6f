/*
 * Continuation for CryptoStoreKt.migrateKey: resuming stores the value in result, sets the sign
 * bit of label and calls migrateKey with three null arguments and itself.
 */
package app.downloads;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoginContinuation extends ContinuationImpl {

    public Object captured;
    public String email;
    public String password;
    public Object result;
    public int label;

    public LoginContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return CryptoStoreKt.migrateKey(null, null, null, this);
    }
}
