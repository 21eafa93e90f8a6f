/*
 * Resume frame for SearchStoreKt.readSearchHistoryItem: it keeps the resumed result, sets the sign
 * bit of label, and calls the function again with null and itself.
 */
package app.downloads;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ThemeWriteContinuation extends ContinuationImpl {
    public Object result;
    public int label;

    public ThemeWriteContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return SearchStoreKt.readSearchHistoryItem(null, this);
    }
}
