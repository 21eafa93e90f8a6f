/*
 * Continuation for CryptoStoreKt.saveEbookKey; resuming saves the value in result, sets label's
 * sign bit and calls that method with three null arguments and itself.
 */
package app.downloads;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SyncContinuation extends ContinuationImpl {

    public Object result;
    public int label;

    public SyncContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return CryptoStoreKt.saveEbookKey(null, null, null, this);
    }
}
