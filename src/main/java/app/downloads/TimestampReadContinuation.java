/*
 * Resume frame for SearchStoreKt.saveLastSearchTime: it records the resumed result, sets label's
 * sign bit, and re-enters the function with null, 0L and this frame.
 */
package app.downloads;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TimestampReadContinuation extends ContinuationImpl {
    public Object result;
    public int label;

    public TimestampReadContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return SearchStoreKt.saveLastSearchTime(null, 0L, this);
    }
}
