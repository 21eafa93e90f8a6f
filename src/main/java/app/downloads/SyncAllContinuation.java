/*
 * Continuation for CryptoStoreKt.saveEncryptedEbookKey; resuming saves the value in result, sets
 * label's sign bit and calls that method again with four null arguments and itself.
 */
package app.downloads;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SyncAllContinuation extends ContinuationImpl {

    public Object result;
    public int label;

    public SyncAllContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return CryptoStoreKt.saveEncryptedEbookKey(null, null, null, null, this);
    }
}
