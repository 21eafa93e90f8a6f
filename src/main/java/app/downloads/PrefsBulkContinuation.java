/*
 * Resume frame for SettingsStoreKt.setEasyAccess: on resume it records the result, sets label's
 * sign bit, and re-enters the function with four nulls and this frame.
 */
package app.downloads;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PrefsBulkContinuation extends ContinuationImpl {
    public Object result;
    public int label;

    public PrefsBulkContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return SettingsStoreKt.setEasyAccess(null, null, null, null, this);
    }
}
