/*
 * Resume frame for SearchStoreKt.saveUserFilters: on resume it records the result, sets label's
 * sign bit, and re-enters the function with two nulls and this frame.
 */
package app.downloads;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SettingsReadContinuation extends ContinuationImpl {
    public Object result;
    public int label;

    public SettingsReadContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return SearchStoreKt.saveUserFilters(null, null, this);
    }
}
